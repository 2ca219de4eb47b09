/*
 * Links the account-settings layout to an Account_Settings instance. The constructor assigns
 * thirteen view fields on the activity, some only for display and some also clickable. It sends
 * taps on twelve views to the activity's onClick, which receives the tapped view so it can tell
 * them apart. Six clickable rows have no field on the activity and are kept here only so unbind
 * can detach their listeners. unbind sets the fields to null, removes all twelve listeners and
 * clears the target, and it throws if called again.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Account_Settings_ViewBinding<T extends Account_Settings> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this first.
   */
  protected T target;

  /**
   * This and the following view fields are held only so unbind can clear each click listener;
   * nothing else reads them.
   */
  private View imgBackView;

  private View modifyHeadPortraitView;

  private View bindingBankCardView;

  private View exitLoginView;

  private View commonProblemView;

  private View clearCacheView;

  private View shippingAddressView;

  private View aboutWeView;

  private View versionUpdatesView;

  private View favourableCommentView;

  private View securitySettingsView;

  private View estimateView;

  @UiThread
  public Account_Settings_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views with a field are found, cast to the field's type and then given a listener;
    // a view of the wrong type in the layout fails at the cast with the field named.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Modify_Head_Portrait, "field 'mLlModifyHeadPortrait' and method 'onClick'");
    target.mLlModifyHeadPortrait = Utils.castView(view, R.id.ll_Modify_Head_Portrait, "field 'mLlModifyHeadPortrait'", LinearLayout.class);
    modifyHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Phone and bank-card text are display-only, so they get a field but no listener.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Card, "field 'mTvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Binding_Bank_Card, "field 'mLlBindingBankCard' and method 'onClick'");
    target.mLlBindingBankCard = Utils.castView(view, R.id.ll_Binding_Bank_Card, "field 'mLlBindingBankCard'", LinearLayout.class);
    bindingBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Exit_Login, "field 'mBtExitLogin' and method 'onClick'");
    target.mBtExitLogin = Utils.castView(view, R.id.bt_Exit_Login, "field 'mBtExitLogin'", Button.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_Head, "field 'mImgHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Common_Problem, "field 'mTvCommonProblem' and method 'onClick'");
    target.mTvCommonProblem = Utils.castView(view, R.id.tv_Common_Problem, "field 'mTvCommonProblem'", TextView.class);
    commonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_Cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Clear_Cache, "field 'mLlClearCache' and method 'onClick'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_Clear_Cache, "field 'mLlClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_Version, "field 'mTvVersion'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'mTvType'", TextView.class);
    // tv_Shipping_Address only shows text; taps are taken by the separate row id
    // ll_Shipping_Address bound next.
    target.mTvShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_Shipping_Address, "field 'mTvShippingAddress'", TextView.class);
    // From here on each row gets only a listener, because Account_Settings declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.ll_Shipping_Address, "method 'onClick'");
    shippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_About_We, "method 'onClick'");
    aboutWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Version_Updates, "method 'onClick'");
    versionUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Favourable_Comment, "method 'onClick'");
    favourableCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Security_Settings, "method 'onClick'");
    securitySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Estimate, "method 'onClick'");
    estimateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mLlModifyHeadPortrait = null;
    target.mTvPhone = null;
    target.mTvBankCard = null;
    target.mLlBindingBankCard = null;
    target.mBtExitLogin = null;
    target.mImgHead = null;
    target.mTvCommonProblem = null;
    target.mTvCache = null;
    target.mLlClearCache = null;
    target.mTvVersion = null;
    target.mTvType = null;
    target.mTvShippingAddress = null;

    // All twelve listeners are removed, including those of the rows without fields, so no
    // anonymous listener keeps the captured activity reachable from the views.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    modifyHeadPortraitView.setOnClickListener(null);
    modifyHeadPortraitView = null;
    bindingBankCardView.setOnClickListener(null);
    bindingBankCardView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    shippingAddressView.setOnClickListener(null);
    shippingAddressView = null;
    aboutWeView.setOnClickListener(null);
    aboutWeView = null;
    versionUpdatesView.setOnClickListener(null);
    versionUpdatesView = null;
    favourableCommentView.setOnClickListener(null);
    favourableCommentView = null;
    securitySettingsView.setOnClickListener(null);
    securitySettingsView = null;
    estimateView.setOnClickListener(null);
    estimateView = null;

    // Cleared last, so a repeated call hits the check at the top.
    this.target = null;
  }
}
