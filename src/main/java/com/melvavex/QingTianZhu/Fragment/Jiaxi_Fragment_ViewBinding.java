/*
 * ButterKnife binding for Jiaxi_Fragment: the constructor looks up rv_Available_Hongbao in the
 * inflated view and assigns it to the fragment's RecyclerView field, and unbind clears that field
 * and drops the fragment reference.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Jiaxi_Fragment_ViewBinding<T extends Jiaxi_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Jiaxi_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAvailableHongbao = Utils.findRequiredViewAsType(source, R.id.rv_Available_Hongbao, "field 'mRvAvailableHongbao'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAvailableHongbao = null;

    this.target = null;
  }
}
