/*
 * Connects the Project_Details screen's views to its fields and sends clicks on seven views to the
 * target's onClick. The constructor looks up each required id in the source view, casts it to the
 * declared widget type and stores it on the target. For each clickable view it also keeps the view
 * in a private field and attaches a debounced listener. unbind reverses this: it clears every
 * target field, detaches the seven listeners and drops the target, so it can run only once per
 * binding.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lzy.widget.VerticalSlide;
import com.melvavex.QingTianZhu.R;

public class Project_Details_ViewBinding<T extends Project_Details> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener; two
   * of them (fund security and help center) have no matching field on the target.
   */
  private View viewLlBuy;

  private View viewImgBack;

  private View viewLlSecurityGuarantee;

  private View viewLlCommonProblem;

  private View viewTvEncourageAndReward;

  private View viewLlFundSecurity;

  private View viewTvHelpCenter;

  /**
   * Must run on the UI thread. Any id missing from the layout makes the lookup throw, and the
   * quoted description names the field or method that needed it, so the layout must contain every
   * id listed here.
   */
  @UiThread
  public Project_Details_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, then
    // remembered for unbind.
    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_Buy, "field 'mLlBuy' and method 'onClick'");
    target.mLlBuy = Utils.castView(view, R.id.ll_Buy, "field 'mLlBuy'", LinearLayout.class);
    viewLlBuy = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is
    // dispatched, so a double tap does not run onClick twice. All seven listeners pass the clicked
    // view through, so onClick must tell them apart by id.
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
    target.mTvDetailsApr = Utils.findRequiredViewAsType(source, R.id.tv_Details_Apr, "field 'mTvDetailsApr'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTvTime'", TextView.class);
    target.mLlBackground = Utils.findRequiredViewAsType(source, R.id.ll_Background, "field 'mLlBackground'", LinearLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_Project_Name, "field 'mTvProjectName'", TextView.class);
    target.mImgTypeIcon = Utils.findRequiredViewAsType(source, R.id.img_Type_Icon, "field 'mImgTypeIcon'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'mTvDate'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_Explain, "field 'mTvExplain'", TextView.class);
    target.mTvRepaymentMethod = Utils.findRequiredViewAsType(source, R.id.tv_Repayment_Method, "field 'mTvRepaymentMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Security_Guarantee, "field 'mLlSecurityGuarantee' and method 'onClick'");
    target.mLlSecurityGuarantee = Utils.castView(view, R.id.ll_Security_Guarantee, "field 'mLlSecurityGuarantee'", LinearLayout.class);
    viewLlSecurityGuarantee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Common_Problem, "field 'mLlCommonProblem' and method 'onClick'");
    target.mLlCommonProblem = Utils.castView(view, R.id.ll_Common_Problem, "field 'mLlCommonProblem'", LinearLayout.class);
    viewLlCommonProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with every typed lookup here, a layout element of a different class makes the cast fail
    // with an error naming this field.
    target.mVerticalSlide = Utils.findRequiredViewAsType(source, R.id.vertical_Slide, "field 'mVerticalSlide'", VerticalSlide.class);
    target.mTvResidualAmount = Utils.findRequiredViewAsType(source, R.id.tv_Residual_Amount, "field 'mTvResidualAmount'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_Award, "field 'mTvAward'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mTvSingleMoney = Utils.findRequiredViewAsType(source, R.id.tv_Single_Money, "field 'mTvSingleMoney'", TextView.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.tv_Buy, "field 'mTvBuy'", TextView.class);
    target.mImgPasswordProject = Utils.findRequiredViewAsType(source, R.id.img_Password_Project, "field 'mImgPasswordProject'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Encourage_And_Reward, "field 'mTvEncourageAndReward' and method 'onClick'");
    target.mTvEncourageAndReward = Utils.castView(view, R.id.tv_Encourage_And_Reward, "field 'mTvEncourageAndReward'", TextView.class);
    viewTvEncourageAndReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvMortgageType = Utils.findRequiredViewAsType(source, R.id.tv_Mortgage_Type, "field 'mTvMortgageType'", TextView.class);
    target.mTvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_Income_Money, "field 'mTvIncomeMoney'", TextView.class);
    target.mLlProductPresentation = Utils.findRequiredViewAsType(source, R.id.ll_Product_Presentation, "field 'mLlProductPresentation'", LinearLayout.class);
    target.mTvIntegralTips = Utils.findRequiredViewAsType(source, R.id.tv_Integral_Tips, "field 'mTvIntegralTips'", TextView.class);
    // Fund security and help center are bound only for clicks; no target field receives them, so
    // their description mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_Fund_Security, "method 'onClick'");
    viewLlFundSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Help_Center, "method 'onClick'");
    viewTvHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Calling this a second time throws because target is already null. Subclasses that override it
   * must call super, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the target drop its view references once its layout is gone; the
    // target must not use these fields afterwards.
    target.mVp = null;
    target.mLlBuy = null;
    target.mImgBack = null;
    target.mTvDetailsApr = null;
    target.mTvTime = null;
    target.mLlBackground = null;
    target.mTvProjectName = null;
    target.mImgTypeIcon = null;
    target.mTvDate = null;
    target.mTvExplain = null;
    target.mTvRepaymentMethod = null;
    target.mLlSecurityGuarantee = null;
    target.mLlCommonProblem = null;
    target.mVerticalSlide = null;
    target.mTvResidualAmount = null;
    target.mTvAward = null;
    target.mTab = null;
    target.mTvSingleMoney = null;
    target.mTvBuy = null;
    target.mImgPasswordProject = null;
    target.mTvEncourageAndReward = null;
    target.mTvMortgageType = null;
    target.mTvIncomeMoney = null;
    target.mLlProductPresentation = null;
    target.mTvIntegralTips = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // target.
    viewLlBuy.setOnClickListener(null);
    viewLlBuy = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlSecurityGuarantee.setOnClickListener(null);
    viewLlSecurityGuarantee = null;
    viewLlCommonProblem.setOnClickListener(null);
    viewLlCommonProblem = null;
    viewTvEncourageAndReward.setOnClickListener(null);
    viewTvEncourageAndReward = null;
    viewLlFundSecurity.setOnClickListener(null);
    viewLlFundSecurity = null;
    viewTvHelpCenter.setOnClickListener(null);
    viewTvHelpCenter = null;

    // Cleared last, because this is the value the check at the top reads.
    this.target = null;
  }
}
