/*
 * Fills the fragment's three annotated view fields by id when it is constructed, and unbind sets
 * them and its own target back to null. findRequiredViewAsType fails if the layout has no view
 * with that id or the view is not of the expected type. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Recharge_Record_Fragment_ViewBinding<T extends Recharge_Record_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Recharge_Record_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rv_Recharge_Record, "field 'mRvRechargeRecord'", RecyclerView.class);
    target.mTvAggregateAnmtmt = Utils.findRequiredViewAsType(source, R.id.tv_Aggregate_Anmtmt, "field 'mTvAggregateAnmtmt'", TextView.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvRechargeRecord = null;
    target.mTvAggregateAnmtmt = null;
    target.mLlLinearlayout = null;

    this.target = null;
  }
}
