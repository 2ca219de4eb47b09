/*
 * Wires the asset-information screen's views into the fields of an Account_Asset_Information
 * instance and later clears them. The constructor looks up each view by id in the source view,
 * casts it to the field's type and stores it on the target. The back image and the tv_Changing
 * text also forward clicks to target.onClick. The two clickable views are also kept in fields here
 * so unbind can remove their listeners. unbind must run after the constructor and at most once; a
 * second call throws.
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

import com.melvavex.QingTianZhu.CustomView.PieChartView;
import com.melvavex.QingTianZhu.R;

public class Account_Asset_Information_ViewBinding<T extends Account_Asset_Information> implements Unbinder {
  /**
   * Activity being bound; set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener set in the constructor.
   */
  private View imgBackView;

  private View tvChangingView;

  @UiThread
  public Account_Asset_Information_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is not in the
    // layout, so a missing view fails at bind time instead of becoming a null field later.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs, so a quick double
    // tap does not reach target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so they need no field
    // here.
    target.mTvTotalAssetsMoney = Utils.findRequiredViewAsType(source, R.id.tv_Total_Assets_Money, "field 'mTvTotalAssetsMoney'", TextView.class);
    target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_Available_Balance, "field 'mTvAvailableBalance'", TextView.class);
    target.mTvUncollectedMoney = Utils.findRequiredViewAsType(source, R.id.tv_Uncollected_Money, "field 'mTvUncollectedMoney'", TextView.class);
    target.mTvUncollectedInterest = Utils.findRequiredViewAsType(source, R.id.tv_Uncollected_Interest, "field 'mTvUncollectedInterest'", TextView.class);
    target.mTvCumulativeMoney = Utils.findRequiredViewAsType(source, R.id.tv_Cumulative_Money, "field 'mTvCumulativeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Changing, "field 'mTvChanging' and method 'onClick'");
    target.mTvChanging = Utils.castView(view, R.id.tv_Changing, "field 'mTvChanging'", TextView.class);
    tvChangingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvApplyFor = Utils.findRequiredViewAsType(source, R.id.tv_Apply_For, "field 'mTvApplyFor'", TextView.class);
    target.mTvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_Freeze, "field 'mTvFreeze'", TextView.class);
    target.mTvReceivedIncome = Utils.findRequiredViewAsType(source, R.id.tv_Received_Income, "field 'mTvReceivedIncome'", TextView.class);
    target.mTvUsedHongBao = Utils.findRequiredViewAsType(source, R.id.tv_Used_HongBao, "field 'mTvUsedHongBao'", TextView.class);
    target.mTvMoneyRewards = Utils.findRequiredViewAsType(source, R.id.tv_Money_Rewards, "field 'mTvMoneyRewards'", TextView.class);
    target.mPieCV2 = Utils.findRequiredViewAsType(source, R.id.pie_CV2, "field 'mPieCV2'", PieChartView.class);
    target.mPieCV = Utils.findRequiredViewAsType(source, R.id.pie_CV, "field 'mPieCV'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTotalAssetsMoney = null;
    target.mTvAvailableBalance = null;
    target.mTvUncollectedMoney = null;
    target.mTvUncollectedInterest = null;
    target.mTvCumulativeMoney = null;
    target.mTvChanging = null;
    target.mTvApplyFor = null;
    target.mTvFreeze = null;
    target.mTvReceivedIncome = null;
    target.mTvUsedHongBao = null;
    target.mTvMoneyRewards = null;
    target.mPieCV2 = null;
    target.mPieCV = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvChangingView.setOnClickListener(null);
    tvChangingView = null;

    this.target = null;
  }
}
