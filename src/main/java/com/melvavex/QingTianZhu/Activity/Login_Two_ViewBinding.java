/*
 * Binds the views of the Login_Two screen to fields of the target activity and sends clicks on
 * seven of them to target.onViewClicked, passing the clicked view so the target can tell them
 * apart by id. The constructor must run on the UI thread against an already inflated view tree.
 * Each required lookup fails with a message naming the field if the id is missing or the view has
 * the wrong type. unbind undoes everything: it nulls the fields, detaches the listeners and drops
 * the target, so a second call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Login_Two_ViewBinding<T extends Login_Two> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener later. Views
   * without a click handler are not stored here.
   */
  private View backView;

  private View switchAccountView;

  private View closeLoginPasswordView;

  private View switchDisplayView;

  private View enrollView;

  private View forgotPasswordView;

  private View completeView;

  @UiThread
  public Login_Two_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the failure message. The same view instance is then
    // cast into the field and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Switch_Account_Number, "field 'mTvSwitchAccountNumber' and method 'onViewClicked'");
    target.mTvSwitchAccountNumber = Utils.castView(view, R.id.tv_Switch_Account_Number, "field 'mTvSwitchAccountNumber'", TextView.class);
    switchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are found and cast in one call, with no View kept for unbind.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_Login_Password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onViewClicked'");
    target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
    closeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onViewClicked'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    switchDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Enroll, "field 'mTvEnroll' and method 'onViewClicked'");
    target.mTvEnroll = Utils.castView(view, R.id.tv_Enroll, "field 'mTvEnroll'", TextView.class);
    enrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Forgot_Password, "field 'mTvForgotPassword' and method 'onViewClicked'");
    target.mTvForgotPassword = Utils.castView(view, R.id.tv_Forgot_Password, "field 'mTvForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvComplete gets no listener. Taps in that area reach onViewClicked through the enclosing
    // ll_Complete.
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_Complete, "field 'mTvComplete'", TextView.class);
    // The layout view under this id must really be an ImageView, or the cast fails at bind time.
    target.mTvMergeLoading = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Loading, "field 'mTvMergeLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_Complete, "field 'mLlComplete' and method 'onViewClicked'");
    target.mLlComplete = Utils.castView(view, R.id.ll_Complete, "field 'mLlComplete'", LinearLayout.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the last step of a successful unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvSwitchAccountNumber = null;
    target.mTvPhone = null;
    target.mEtLoginPassword = null;
    target.mImgCloseLoginPassword = null;
    target.mImgSwitchDisplay = null;
    target.mTvEnroll = null;
    target.mTvForgotPassword = null;
    target.mTvComplete = null;
    target.mTvMergeLoading = null;
    target.mLlComplete = null;
    target.mVLine = null;
    target.mLlLinearlayout = null;

    // The anonymous listeners capture target. Clearing them stops the view tree from holding onto
    // the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    switchAccountView.setOnClickListener(null);
    switchAccountView = null;
    closeLoginPasswordView.setOnClickListener(null);
    closeLoginPasswordView = null;
    switchDisplayView.setOnClickListener(null);
    switchDisplayView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    // Cleared last, after every field and listener, so the null check above only trips on a repeat
    // call.
    this.target = null;
  }
}
