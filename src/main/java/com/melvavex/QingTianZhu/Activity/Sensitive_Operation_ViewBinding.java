/*
 * Binds Sensitive_Operation's views by id. The constructor stores the back icon, the four time
 * text views and the three row layouts on the target. It also attaches a debouncing listener to
 * the back icon that calls the no-argument onViewClicked. unbind nulls all eight fields, removes
 * that listener and clears the target. It must be called once, after construction; a repeat call
 * throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

/**
 * The generic bound lets the same binding serve Sensitive_Operation or any subclass of it.
 */
public class Sensitive_Operation_ViewBinding<T extends Sensitive_Operation> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public Sensitive_Operation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the back icon id is missing from the source view.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Only the back icon gets a listener. The three row layouts are bound as plain fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvRecentlyLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_Recently_Login_Time, "field 'mTvRecentlyLoginTime'", TextView.class);
    target.mTvRecentlyModifyLoginPasswordTime = Utils.findRequiredViewAsType(source, R.id.tv_Recently_Modify_LoginPassword_Time, "field 'mTvRecentlyModifyLoginPasswordTime'", TextView.class);
    target.mTvRecentlyWithdrawCashTime = Utils.findRequiredViewAsType(source, R.id.tv_Recently_Withdraw_Cash_Time, "field 'mTvRecentlyWithdrawCashTime'", TextView.class);
    target.mTvRecentlyPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_Recently_Pay_Password, "field 'mTvRecentlyPayPassword'", TextView.class);
    target.mLlRecentlyWithdrawCash = Utils.findRequiredViewAsType(source, R.id.ll_Recently_Withdraw_Cash, "field 'mLlRecentlyWithdrawCash'", LinearLayout.class);
    target.mLlReviseLogin = Utils.findRequiredViewAsType(source, R.id.ll_Revise_Login, "field 'mLlReviseLogin'", LinearLayout.class);
    target.mLlRevisePay = Utils.findRequiredViewAsType(source, R.id.ll_Revise_Pay, "field 'mLlRevisePay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvRecentlyLoginTime = null;
    target.mTvRecentlyModifyLoginPasswordTime = null;
    target.mTvRecentlyWithdrawCashTime = null;
    target.mTvRecentlyPayPassword = null;
    target.mLlRecentlyWithdrawCash = null;
    target.mLlReviseLogin = null;
    target.mLlRevisePay = null;

    // Detaching the listener keeps the view from calling back into the target after unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
