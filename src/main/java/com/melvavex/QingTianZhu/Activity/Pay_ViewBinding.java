/*
 * Fills the payment screen's fields from an inflated layout: the ruler control, the amount input,
 * the labels for amounts, rate, profit, dates and red-packet details, a progress bar and several
 * containers. Six of these views (all-in label, back icon, pay button, "more" row, select row,
 * retry label) also get a click listener that forwards to target.onClick. That method must tell
 * them apart by the view it gets. Every id must exist in source with the expected type, or the
 * constructor throws. unbind clears the 28 fields and the six listeners and then drops the target,
 * so it can run only once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.RulerView;
import com.melvavex.QingTianZhu.R;

public class Pay_ViewBinding<T extends Pay> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null here makes any further unbind call throw.
   */
  protected T target;

  /**
   * This field and the five below keep the clickable views so unbind can remove their listeners
   * without going through the target's fields.
   */
  private View viewTvAllPut;

  private View viewImgBack;

  private View viewBtGoPay;

  private View viewLlMore;

  private View viewLlSelect;

  private View viewTvRetry;

  @UiThread
  public Pay_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // RulerView is the app's own view class; the lookup fails if the view under this id is of
    // another type.
    target.mRulerview = Utils.findRequiredViewAsType(source, R.id.rulerview, "field 'mRulerview'", RulerView.class);
    target.mEtBuyMoney = Utils.findRequiredViewAsType(source, R.id.et_Buy_Money, "field 'mEtBuyMoney'", EditText.class);
    // The text names both the field and the handler, so a missing view reports both of the
    // bindings it breaks.
    view = Utils.findRequiredView(source, R.id.tv_All_Put, "field 'mTvAllPut' and method 'onClick'");
    target.mTvAllPut = Utils.castView(view, R.id.tv_All_Put, "field 'mTvAllPut'", TextView.class);
    viewTvAllPut = view;
    // Clicks pass through the debouncing listener. While a re-enable is still pending on the main
    // thread, a second tap on this or any other debounced view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay button shares onClick with the other five clickable views, so a double tap that also
    // reaches the back icon counts as a single click.
    view = Utils.findRequiredView(source, R.id.bt_Go_Pay, "field 'mBtGoPay' and method 'onClick'");
    target.mBtGoPay = Utils.castView(view, R.id.bt_Go_Pay, "field 'mBtGoPay'", Button.class);
    viewBtGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ten views are only shown and get no listener, so unbind just nulls their fields.
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_Pay, "field 'mLlPay'", LinearLayout.class);
    target.mTvResidualAmount = Utils.findRequiredViewAsType(source, R.id.tv_Residual_Amount, "field 'mTvResidualAmount'", TextView.class);
    target.mTvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_Available_Amount, "field 'mTvAvailableAmount'", TextView.class);
    target.mTvProjectTime = Utils.findRequiredViewAsType(source, R.id.tv_Project_Time, "field 'mTvProjectTime'", TextView.class);
    target.mTvApr = Utils.findRequiredViewAsType(source, R.id.tv_Apr, "field 'mTvApr'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_Profit, "field 'mTvProfit'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_Pay, "field 'mTvPay'", TextView.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_Start_Money, "field 'mTvStartMoney'", TextView.class);
    target.mTvSizeMoney = Utils.findRequiredViewAsType(source, R.id.tv_Size_Money, "field 'mTvSizeMoney'", TextView.class);
    target.mLlGoPay = Utils.findRequiredViewAsType(source, R.id.ll_Go_Pay, "field 'mLlGoPay'", LinearLayout.class);
    // A LinearLayout row is made clickable here; the listener covers the whole row, not one child.
    view = Utils.findRequiredView(source, R.id.ll_More, "field 'mLlMore' and method 'onClick'");
    target.mLlMore = Utils.castView(view, R.id.ll_More, "field 'mLlMore'", LinearLayout.class);
    viewLlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Select, "field 'mLlSelect' and method 'onClick'");
    target.mLlSelect = Utils.castView(view, R.id.ll_Select, "field 'mLlSelect'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox image has no listener of its own; only its parent row mLlSelect above handles
    // clicks.
    target.mImgCheckBox = Utils.findRequiredViewAsType(source, R.id.img_CheckBox, "field 'mImgCheckBox'", ImageView.class);
    target.mTvKindlyReminder = Utils.findRequiredViewAsType(source, R.id.tv_Kindly_Reminder, "field 'mTvKindlyReminder'", TextView.class);
    target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.ll_Explain, "field 'mLlExplain'", LinearLayout.class);
    target.mTvHongBaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_HongBao_Money, "field 'mTvHongBaoMoney'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_Explain, "field 'mTvExplain'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'mTvDate'", TextView.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, R.id.ll_Money, "field 'mLlMoney'", LinearLayout.class);
    // The progress bar and the retry label below are bound next to each other, but showing or
    // hiding them is left to the target.
    target.mPbLoding = Utils.findRequiredViewAsType(source, R.id.pb_Loding, "field 'mPbLoding'", ProgressBar.class);
    // Retry is the last clickable view; it takes the same onClick path as the rest.
    view = Utils.findRequiredView(source, R.id.tv_Retry, "field 'mTvRetry' and method 'onClick'");
    target.mTvRetry = Utils.castView(view, R.id.tv_Retry, "field 'mTvRetry'", TextView.class);
    viewTvRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two field names do not follow their ids, so a search by field name will not find the
    // layout entries.
    target.mHongbaoType = Utils.findRequiredViewAsType(source, R.id.hongbao_type_textview, "field 'mHongbaoType'", TextView.class);
    target.mUnitTextView = Utils.findRequiredViewAsType(source, R.id.hongbao_unit_textview, "field 'mUnitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind, which would otherwise fail on the view fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is reset here. A field added there must be added here
    // too, or the target keeps its view after unbind.
    target.mRulerview = null;
    target.mEtBuyMoney = null;
    target.mTvAllPut = null;
    target.mImgBack = null;
    target.mBtGoPay = null;
    target.mLlPay = null;
    target.mTvResidualAmount = null;
    target.mTvAvailableAmount = null;
    target.mTvProjectTime = null;
    target.mTvApr = null;
    target.mTvProfit = null;
    target.mTvPay = null;
    target.mTvStartMoney = null;
    target.mTvSizeMoney = null;
    target.mLlGoPay = null;
    target.mLlMore = null;
    target.mLlSelect = null;
    target.mImgCheckBox = null;
    target.mTvKindlyReminder = null;
    target.mLlExplain = null;
    target.mTvHongBaoMoney = null;
    target.mTvExplain = null;
    target.mTvDate = null;
    target.mLlMoney = null;
    target.mPbLoding = null;
    target.mTvRetry = null;
    target.mHongbaoType = null;
    target.mUnitTextView = null;

    // Removing the listeners drops their captured reference to target. Each view field is then
    // nulled, so the guard above is the only protection against a repeat call.
    viewTvAllPut.setOnClickListener(null);
    viewTvAllPut = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtGoPay.setOnClickListener(null);
    viewBtGoPay = null;
    viewLlMore.setOnClickListener(null);
    viewLlMore = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewTvRetry.setOnClickListener(null);
    viewTvRetry = null;

    // Cleared last, since the steps above read the target through the local copy taken at the
    // start.
    this.target = null;
  }
}
