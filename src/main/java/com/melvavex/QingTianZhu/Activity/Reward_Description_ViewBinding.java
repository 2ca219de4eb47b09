/*
 * Connects a Reward_Description to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's declared type and stores it on the target. For the back and
 * close icons it also installs debouncing click listeners, which forward the clicked view to
 * target.onViewClicked so that method can switch on the id. unbind undoes this by nulling every
 * field, detaching both listeners and dropping the target. It must follow construction, and it can
 * run only once, because a second call finds target null and throws.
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

public class Reward_Description_ViewBinding<T extends Reward_Description> implements Unbinder {
  /**
   * Held until unbind clears it. A null value is how unbind detects that it was already called.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from the back icon.
   */
  private View viewImgBack;

  /**
   * Kept so unbind can remove the listener from the close icon.
   */
  private View viewImgCloseExplain;

  @UiThread
  public Reward_Description_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source. The description string names
    // the field and method that need it, for that error.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Passes the clicked view itself, because onViewClicked tells the back icon from the close
    // icon by comparing view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that have no click
    // binding.
    target.mTvPromptGrade = Utils.findRequiredViewAsType(source, R.id.tv_Prompt_Grade, "field 'mTvPromptGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Explain, "field 'mImgCloseExplain' and method 'onViewClicked'");
    target.mImgCloseExplain = Utils.castView(view, R.id.img_Close_Explain, "field 'mImgCloseExplain'", ImageView.class);
    viewImgCloseExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDaringVanguard = Utils.findRequiredViewAsType(source, R.id.tv_Daring_Vanguard, "field 'mTvDaringVanguard'", TextView.class);
    target.mTvDaringVanguardMoney = Utils.findRequiredViewAsType(source, R.id.tv_Daring_Vanguard_Money, "field 'mTvDaringVanguardMoney'", TextView.class);
    target.mTvDaringHongBao = Utils.findRequiredViewAsType(source, R.id.tv_Daring_HongBao, "field 'mTvDaringHongBao'", TextView.class);
    target.mTvInvestBigCustomer = Utils.findRequiredViewAsType(source, R.id.tv_Invest_Big_Customer, "field 'mTvInvestBigCustomer'", TextView.class);
    target.mTvInvestBigCustomerMoney = Utils.findRequiredViewAsType(source, R.id.tv_Invest_Big_Customer_Money, "field 'mTvInvestBigCustomerMoney'", TextView.class);
    target.mTvInvestHongBao = Utils.findRequiredViewAsType(source, R.id.tv_Invest_HongBao, "field 'mTvInvestHongBao'", TextView.class);
    target.mTvInvestSwordsman = Utils.findRequiredViewAsType(source, R.id.tv_Invest_Swordsman, "field 'mTvInvestSwordsman'", TextView.class);
    target.mTvSurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_Surplus_Money, "field 'mTvSurplusMoney'", TextView.class);
    target.mTvKnightErrant = Utils.findRequiredViewAsType(source, R.id.tv_Knight_Errant, "field 'mTvKnightErrant'", TextView.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    // Every field the activity declares is assigned here, including mLlLinearlayout, which the
    // activity code never reads.
    target.mLlPrompt = Utils.findRequiredViewAsType(source, R.id.ll_Prompt, "field 'mLlPrompt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPromptGrade = null;
    target.mImgCloseExplain = null;
    target.mTvDaringVanguard = null;
    target.mTvDaringVanguardMoney = null;
    target.mTvDaringHongBao = null;
    target.mTvInvestBigCustomer = null;
    target.mTvInvestBigCustomerMoney = null;
    target.mTvInvestHongBao = null;
    target.mTvInvestSwordsman = null;
    target.mTvSurplusMoney = null;
    target.mTvKnightErrant = null;
    target.mLlLinearlayout = null;
    target.mLlPrompt = null;

    // Removing the listeners stops them from still reaching the target through the views.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgCloseExplain.setOnClickListener(null);
    viewImgCloseExplain = null;

    // Cleared last; the null-check above depends on it.
    this.target = null;
  }
}
