/*
 * Connects the layout's views to the fields of a Withdrawals_Result and routes its clicks, in the
 * Butter Knife binding style. The constructor finds each view by id in source, casts it and stores
 * it into the target's field. For the back arrow and the complete button it also attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses every step and may run only
 * once per binding; the target must stay alive until then.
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

public class Withdrawals_Result_ViewBinding<T extends Withdrawals_Result> implements Unbinder
{
  protected T target;

  /**
   * viewImgBack and viewBtComplete keep the clicked views so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View viewImgBack;

  private View viewBtComplete;

  @UiThread
  public Withdrawals_Result_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops extra clicks that arrive right after one is handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mTvWithdrawalsMoney = Utils.findRequiredViewAsType(source, R.id.tv_Withdrawals_Money, "field 'mTvWithdrawalsMoney'", TextView.class);
    target.mTvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_Apply_Date, "field 'mTvApplyDate'", TextView.class);
    target.mTvEstimatedTime = Utils.findRequiredViewAsType(source, R.id.tv_Estimated_Time, "field 'mTvEstimatedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_Complete, "field 'mBtbtComplete' and method 'onClick'");
    target.mBtbtComplete = Utils.castView(view, R.id.bt_Complete, "field 'mBtbtComplete'", ImageView.class);
    viewBtComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // target is null only after a previous unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvWithdrawalsMoney = null;
    target.mTvApplyDate = null;
    target.mTvEstimatedTime = null;
    target.mBtbtComplete = null;

    // Clearing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtComplete.setOnClickListener(null);
    viewBtComplete = null;

    this.target = null;
  }
}
