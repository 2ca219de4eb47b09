/*
 * Connects a My_Bank_Card instance to its inflated layout. The constructor looks up each required
 * view by id in source, casts it into the matching target field, and gives five clickable views a
 * debouncing listener that forwards to target.onClick. Those five views are also kept in fields so
 * unbind can detach their listeners. unbind nulls every bound field, listener and the target
 * itself, so calling it a second time throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class My_Bank_Card_ViewBinding<T extends My_Bank_Card> implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings are cleared.
   */
  protected T target;

  /**
   * This and the next four fields are kept only so unbind can remove the click listeners it
   * attached here.
   */
  private View imgBackView;

  private View commonProblemView;

  private View rechargeView;

  private View openBankNameView;

  private View bankAddressView;

  @UiThread
  public My_Bank_Card_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to the
    // shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Common_Problem, "field 'mTvCommonProblem' and method 'onClick'");
    target.mTvCommonProblem = Utils.castView(view, R.id.tv_Common_Problem, "field 'mTvCommonProblem'", TextView.class);
    commonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookup and cast in one call; these views get no listener because their ids are not among
    // onClick's annotated ids.
    target.mImgBankIcon = Utils.findRequiredViewAsType(source, R.id.img_Bank_Icon, "field 'mImgBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Name, "field 'mTvBankName'", TextView.class);
    target.mTvBankID = Utils.findRequiredViewAsType(source, R.id.tv_Bank_ID, "field 'mTvBankID'", TextView.class);
    target.mTvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_Cardholder, "field 'mTvCardholder'", TextView.class);
    target.mTvDayMoney = Utils.findRequiredViewAsType(source, R.id.tv_Day_Money, "field 'mTvDayMoney'", TextView.class);
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_Month_Money, "field 'mTvMonthMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_Bank_Address, "field 'mEtBankAddress' and method 'onClick'");
    target.mEtBankAddress = Utils.castView(view, R.id.et_Bank_Address, "field 'mEtBankAddress'", EditText.class);
    bankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Open_Bank_Name, "field 'mTvOpenBankName' and method 'onClick'");
    target.mTvOpenBankName = Utils.castView(view, R.id.tv_Open_Bank_Name, "field 'mTvOpenBankName'", TextView.class);
    openBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Recharge, "field 'mBtRecharge' and method 'onClick'");
    target.mBtRecharge = Utils.castView(view, R.id.bt_Recharge, "field 'mBtRecharge'", Button.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvCommonProblem = null;
    target.mImgBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankID = null;
    target.mTvCardholder = null;
    target.mTvDayMoney = null;
    target.mTvMonthMoney = null;
    target.mEtBankAddress = null;
    target.mTvOpenBankName = null;
    target.mBtRecharge = null;
    target.mLlLinearlayout = null;

    // Removing each listener drops the views' reference to the listener and through it to the
    // target activity, before the view fields themselves are cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    commonProblemView.setOnClickListener(null);
    commonProblemView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    openBankNameView.setOnClickListener(null);
    openBankNameView = null;
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;

    this.target = null;
  }
}
