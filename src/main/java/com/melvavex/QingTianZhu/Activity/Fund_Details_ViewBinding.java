/*
 * Binds the Fund_Details back button and seven text views onto a target, and clears them in
 * unbind. Only the back button gets a listener, a debounced one that calls target.onViewClicked.
 * Its View is kept in imgBackView so unbind can remove it. Each lookup throws if its id is missing
 * from source or the view is not of the requested class.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Fund_Details_ViewBinding<T extends Fund_Details> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View imgBackView;

  @UiThread
  public Fund_Details_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvPaymentAccount = Utils.findRequiredViewAsType(source, R.id.tv_Payment_Account, "field 'mTvPaymentAccount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'mTvDate'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_Type, "field 'mTvType'", TextView.class);
    target.mTvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_Serial_Number, "field 'mTvSerialNumber'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_Remark, "field 'mTvRemark'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'mTvBalance'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_Sign, "field 'mTvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing on imgBackView, which is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvPaymentAccount = null;
    target.mTvDate = null;
    target.mTvType = null;
    target.mTvSerialNumber = null;
    target.mTvRemark = null;
    target.mTvBalance = null;
    target.mTvSign = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
