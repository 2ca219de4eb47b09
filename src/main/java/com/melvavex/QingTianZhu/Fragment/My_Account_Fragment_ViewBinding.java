/*
 * Connects the account fragment to its inflated layout with ButterKnife: it looks up each required
 * view by id, stores typed references in the fragment's fields, and attaches a debouncing click
 * listener that forwards to the fragment's single onClick(View). The constructor runs once on the
 * UI thread, and unbind() later undoes it. Views that only need a click handler have no fragment
 * field; this class keeps its own private reference to them. unbind() clears the fragment fields
 * first, then detaches every listener through those private references, and finally drops the
 * target, so a second unbind() call fails fast.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.CircleImageView;
import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;

public class My_Account_Fragment_ViewBinding<T extends My_Account_Fragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind(). Null afterwards, which is how unbind() detects a
   * repeated call.
   */
  protected T target;

  /**
   * Each of these private view fields keeps a clickable view so unbind() can remove its listener
   * after the fragment's own fields are already nulled.
   */
  private View headPortraitView;

  private View switchView;

  private View aboutUsView;

  private View withdrawalsView;

  private View rechargeView;

  private View waitAllMoneyView;

  private View callPhoneView;

  private View pointOutView;

  private View allCapitalView;

  private View newsView;

  private View invitationView;

  private View questionView;

  /**
   * This field and the four after it back views that the fragment has no field for, so these
   * references are the only handle unbind() has to detach their listeners.
   */
  private View linearLayoutView;

  private View investmentRecordView;

  private View fundDetailsView;

  private View hongBaoView;

  @UiThread
  public My_Account_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used twice, as the typed field and as the click source.
    // castView throws if the view under this id is not the declared type.
    view = Utils.findRequiredView(source, R.id.img_Head_Portrait, "field 'mImgHeadPortrait' and method 'onClick'");
    target.mImgHeadPortrait = Utils.castView(view, R.id.img_Head_Portrait, "field 'mImgHeadPortrait'", CircleImageView.class);
    headPortraitView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All of these listeners call the same onClick, so the fragment has to tell the sources
        // apart by v's id.
        target.onClick(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Switch, "field 'mImgSwitch' and method 'onClick'");
    target.mImgSwitch = Utils.castView(view, R.id.img_Switch, "field 'mImgSwitch'", ImageView.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_Account_Balance, "field 'mTvAccountBalance'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_Info, "field 'mTvInfo'", TextView.class);
    target.mTvInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_Info_Date, "field 'mTvInfoDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_About_Us, "field 'mTvAboutUs' and method 'onClick'");
    // Stored without a cast, so this field accepts whatever view type the layout uses for this id.
    target.mTvAboutUs = view;
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the three text views before it are bound as fields only; no click handler is
    // attached to them.
    target.mPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_Down_RefreshLayout, "field 'mPullDownRefreshLayout'", PullDownRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Withdrawals, "field 'mTvWithdrawals' and method 'onClick'");
    target.mTvWithdrawals = Utils.castView(view, R.id.tv_Withdrawals, "field 'mTvWithdrawals'", TextView.class);
    withdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_Recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_Accumulated_Income, "field 'mTvAccumulatedIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Wait_All_Money, "field 'mTvWaitAllMoney' and method 'onClick'");
    target.mTvWaitAllMoney = Utils.castView(view, R.id.tv_Wait_All_Money, "field 'mTvWaitAllMoney'", TextView.class);
    waitAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three image views are plain field bindings with no listener, so unbind() only nulls
    // them.
    target.mTvWaitAllMoneyImageView = Utils.findRequiredViewAsType(source, R.id.tv_Wait_All_Money_imagview, "field 'mTvWaitAllMoneyImageView'", ImageView.class);
    target.mTvAccumulatedIncomeImageView = Utils.findRequiredViewAsType(source, R.id.tv_Accumulated_Income_imageview, "field 'mTvAccumulatedIncomeImageView'", ImageView.class);
    target.mTvAccountBalanceImageView = Utils.findRequiredViewAsType(source, R.id.tv_Account_Balance_imageview, "field 'mTvAccountBalanceImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Call_Phone, "field 'mTvCallPhone' and method 'onClick'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_Call_Phone, "field 'mTvCallPhone'", TextView.class);
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_Point_Out, "field 'mImgPointOut' and method 'onClick'");
    target.mImgPointOut = Utils.castView(view, R.id.img_Point_Out, "field 'mImgPointOut'", ImageView.class);
    pointOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_All_Capital, "field 'mLlAllCapital' and method 'onClick'");
    target.mLlAllCapital = Utils.castView(view, R.id.ll_All_Capital, "field 'mLlAllCapital'", LinearLayout.class);
    allCapitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_News, "field 'mImgNews' and method 'onClick'");
    target.mImgNews = Utils.castView(view, R.id.img_News, "field 'mImgNews'", ImageView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShouyeTextView = Utils.findRequiredViewAsType(source, R.id.tv_shouye_textview, "field 'mShouyeTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.hongbao_tips_textviw, "field 'mCountTextView'", TextView.class);
    target.mNewImgIcon = Utils.findRequiredViewAsType(source, R.id.hongdain_imagview, "field 'mNewImgIcon'", ImageView.class);
    target.mLeftCircleImageView = Utils.findRequiredViewAsType(source, R.id.my_circle_left_imagview, "field 'mLeftCircleImageView'", ImageView.class);
    target.mRightCircleImageView = Utils.findRequiredViewAsType(source, R.id.my_circle_right_imagview, "field 'mRightCircleImageView'", ImageView.class);
    // The description names only the method, because this view is never exposed as a fragment
    // field; invitationView is its sole retained reference.
    view = Utils.findRequiredView(source, R.id.ll_Invitation, "method 'onClick'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_linearlayout, "method 'onClick'");
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Investment_Record, "method 'onClick'");
    investmentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Fund_Details, "method 'onClick'");
    fundDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_HongBao, "method 'onClick'");
    hongBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call hits the null target check and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's references first lets the destroyed view hierarchy be released even
    // while the fragment instance lives on.
    target.mImgHeadPortrait = null;
    target.mTvName = null;
    target.mImgSwitch = null;
    target.mTvAccountBalance = null;
    target.mTvInfo = null;
    target.mTvInfoDate = null;
    target.mTvAboutUs = null;
    target.mPullDownRefreshLayout = null;
    target.mTvWithdrawals = null;
    target.mTvRecharge = null;
    target.mTvAccumulatedIncome = null;
    target.mTvWaitAllMoney = null;
    target.mTvWaitAllMoneyImageView = null;
    target.mTvAccumulatedIncomeImageView = null;
    target.mTvAccountBalanceImageView = null;
    target.mTvCallPhone = null;
    target.mScrollView = null;
    target.mImgPointOut = null;
    target.mLlAllCapital = null;
    target.mImgNews = null;
    target.mShouyeTextView = null;
    target.mCountTextView = null;
    target.mNewImgIcon = null;
    target.mLeftCircleImageView = null;
    target.mRightCircleImageView = null;

    // Removing listeners matters because each anonymous listener captures target. A view that
    // outlives this binding would otherwise keep calling onClick on a fragment whose fields are
    // now null.
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    withdrawalsView.setOnClickListener(null);
    withdrawalsView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    waitAllMoneyView.setOnClickListener(null);
    waitAllMoneyView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    pointOutView.setOnClickListener(null);
    pointOutView = null;
    allCapitalView.setOnClickListener(null);
    allCapitalView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;
    investmentRecordView.setOnClickListener(null);
    investmentRecordView = null;
    fundDetailsView.setOnClickListener(null);
    fundDetailsView = null;
    hongBaoView.setOnClickListener(null);
    hongBaoView = null;

    // Cleared last, so the guard above only trips after a complete unbind.
    this.target = null;
  }
}
