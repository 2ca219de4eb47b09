/*
 * Sets HongBao_select_Fragment's RecyclerView field from the inflated view and sets it back to
 * null on unbind. ButterKnife.bind in the fragment creates this binder, and unbinder.unbind in
 * onDestroyView releases it.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class HongBao_select_Fragment_ViewBinding<T extends HongBao_select_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HongBao_select_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAvailableHongbao = Utils.findRequiredViewAsType(source, R.id.rv_Available_Hongbao, "field 'mRvAvailableHongbao'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAvailableHongbao = null;

    this.target = null;
  }
}
