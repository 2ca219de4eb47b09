/*
 * Binds Cash_Register_Fragment's total-amount TextView, record RecyclerView and ll_linearlayout
 * section by id when constructed, and sets all three back to null on unbind. Each lookup searches
 * the given source view, so construction needs the fragment's inflated layout.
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

public class Cash_Register_Fragment_ViewBinding<T extends Cash_Register_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Cash_Register_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its view is missing or of another type, and the error names the field.
    target.mTvAggregateAnmtmt = Utils.findRequiredViewAsType(source, R.id.tv_Aggregate_Anmtmt, "field 'mTvAggregateAnmtmt'", TextView.class);
    target.mRvCashRegister = Utils.findRequiredViewAsType(source, R.id.rv_Cash_Register, "field 'mRvCashRegister'", RecyclerView.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAggregateAnmtmt = null;
    target.mRvCashRegister = null;
    target.mLlLinearlayout = null;

    this.target = null;
  }
}
