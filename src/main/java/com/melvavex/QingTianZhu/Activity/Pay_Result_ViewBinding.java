/*
 * Wires a Pay_Result screen's views to its fields and click handler in the constructor, and undoes
 * that wiring in unbind. The constructor looks up each required view under source and casts it
 * into the matching target field. Clickable views get a debouncing listener that forwards the
 * click to target.onClick, and they are also held in private fields so unbind can detach those
 * listeners. unbind may run only once per binding, because it clears target and throws if target
 * is already null.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Pay_Result_ViewBinding<T extends Pay_Result> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View btInvestmentOtherView;

  private View imgInvitationView;

  private View financialRecordView;

  @UiThread
  public Pay_Result_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Investment_Other, "field 'mBtInvestmentOther' and method 'onClick'");
    target.mBtInvestmentOther = Utils.castView(view, R.id.bt_Investment_Other, "field 'mBtInvestmentOther'", Button.class);
    btInvestmentOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Invitation, "field 'mImgInvitation' and method 'onClick'");
    target.mImgInvitation = Utils.castView(view, R.id.img_Invitation, "field 'mImgInvitation'", ImageView.class);
    imgInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is only stored on target; it gets no listener and so needs no private field for
    // unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    // This view is bound for its click only, so target has no field for it, but its listener is
    // still detached in unbind.
    view = Utils.findRequiredView(source, R.id.tv_Financial_Record, "method 'onClick'");
    financialRecordView = view;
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
    // A second unbind reaches this throw because the first one set this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mBtInvestmentOther = null;
    target.mImgInvitation = null;
    target.mTvTitle = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btInvestmentOtherView.setOnClickListener(null);
    btInvestmentOtherView = null;
    imgInvitationView.setOnClickListener(null);
    imgInvitationView = null;
    financialRecordView.setOnClickListener(null);
    financialRecordView = null;

    this.target = null;
  }
}
