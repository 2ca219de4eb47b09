/*
 * Connects the Project_Investment_Details screen's twelve view fields to its layout and sends
 * clicks on the back button, contract row and project-info row to onViewClicked. The constructor
 * finds each required id and casts it to the declared widget type. For the three clickable views
 * it also keeps the view and attaches a debounced listener. unbind clears all target fields,
 * detaches those listeners and drops the target, so it can run only once.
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

public class Project_Investment_Details_ViewBinding<T extends Project_Investment_Details> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View viewImgBack;

  private View viewLlContract;

  private View viewLlLookProjectInfo;

  /**
   * Runs on the UI thread. A missing id, or a widget of a different class, throws with the quoted
   * description in the message.
   */
  @UiThread
  public Project_Investment_Details_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // All three listeners pass the clicked view through, and onViewClicked picks its action by the
    // view's id. Debouncing drops a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDetailsApr = Utils.findRequiredViewAsType(source, R.id.tv_Details_Apr, "field 'mTvDetailsApr'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTvTime'", TextView.class);
    target.mTvProfitMoney = Utils.findRequiredViewAsType(source, R.id.tv_Profit_Money, "field 'mTvProfitMoney'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_Project_Name, "field 'mTvProjectName'", TextView.class);
    target.mTvCapital = Utils.findRequiredViewAsType(source, R.id.tv_Capital, "field 'mTvCapital'", TextView.class);
    target.mTvHongBao = Utils.findRequiredViewAsType(source, R.id.tv_HongBao, "field 'mTvHongBao'", TextView.class);
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_Explain, "field 'mTvExplain'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_Start_Time, "field 'mTvStartTime'", TextView.class);
    target.mTvExpirationTime = Utils.findRequiredViewAsType(source, R.id.tv_Expiration_Time, "field 'mTvExpirationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Contract, "field 'mLlContract' and method 'onViewClicked'");
    target.mLlContract = Utils.castView(view, R.id.ll_Contract, "field 'mLlContract'", LinearLayout.class);
    viewLlContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Look_Project_Info, "field 'mLlLookProjectInfo' and method 'onViewClicked'");
    target.mLlLookProjectInfo = Utils.castView(view, R.id.ll_Look_Project_Info, "field 'mLlLookProjectInfo'", LinearLayout.class);
    viewLlLookProjectInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target must not use these view fields once they are nulled here.
    target.mImgBack = null;
    target.mTvDetailsApr = null;
    target.mTvTime = null;
    target.mTvProfitMoney = null;
    target.mTvProjectName = null;
    target.mTvCapital = null;
    target.mTvHongBao = null;
    target.mTvExplain = null;
    target.mTvStartTime = null;
    target.mTvExpirationTime = null;
    target.mLlContract = null;
    target.mLlLookProjectInfo = null;

    // Detaching the listeners ends the views' references to the anonymous classes that hold the
    // target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlContract.setOnClickListener(null);
    viewLlContract = null;
    viewLlLookProjectInfo.setOnClickListener(null);
    viewLlLookProjectInfo = null;

    this.target = null;
  }
}
