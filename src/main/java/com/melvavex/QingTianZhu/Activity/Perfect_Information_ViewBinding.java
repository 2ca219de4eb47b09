/*
 * Binds the activity's annotated view fields to views found under a layout root and routes clicks
 * on four of them to onViewClicked, while unbind undoes all of it. The constructor looks up each
 * required view by id, casts it to the field's type, and keeps its own reference to each clickable
 * view so its listener can be removed later. Every click goes through DebouncingOnClickListener
 * rather than a plain listener.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Perfect_Information_ViewBinding<T extends Perfect_Information> implements Unbinder {
  protected T target;

  private View backView;

  private View accomplishView;

  private View closeBankNameView;

  private View bankAddressView;

  @UiThread
  public Perfect_Information_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is absent from
    // source or the view has another type.
    target.mTvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Card_Number, "field 'mTvBankCardNumber'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_Bank_Name, "field 'mTvBankName'", TextView.class);
    // The view is looked up once, then stored both in the target's field and in bankAddressView,
    // so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.et_Bank_Address, "field 'mEtBankAddress' and method 'onViewClicked'");
    target.mEtBankAddress = Utils.castView(view, R.id.et_Bank_Address, "field 'mEtBankAddress'", EditText.class);
    bankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_Bank_Name, "field 'mEtBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Bank_Name, "field 'mImgCloseBankName' and method 'onViewClicked'");
    target.mImgCloseBankName = Utils.castView(view, R.id.img_Close_Bank_Name, "field 'mImgCloseBankName'", ImageView.class);
    closeBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Accomplish, "field 'mBtAccomplish' and method 'onViewClicked'");
    target.mBtAccomplish = Utils.castView(view, R.id.bt_Accomplish, "field 'mBtAccomplish'", Button.class);
    accomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because the first call cleared target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBankCardNumber = null;
    target.mTvBankName = null;
    target.mEtBankAddress = null;
    target.mEtBankName = null;
    target.mImgCloseBankName = null;
    target.mBtAccomplish = null;
    target.mImgBack = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // target through their click listeners.
    bankAddressView.setOnClickListener(null);
    bankAddressView = null;
    closeBankNameView.setOnClickListener(null);
    closeBankNameView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
