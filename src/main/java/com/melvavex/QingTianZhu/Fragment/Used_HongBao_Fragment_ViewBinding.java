/*
 * Fills the fragment's RecyclerView field by id when it is constructed, and unbind sets that field
 * and its own target to null. A missing or wrongly typed view makes findRequiredViewAsType fail,
 * and a second unbind throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Used_HongBao_Fragment_ViewBinding<T extends Used_HongBao_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Used_HongBao_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAvailableHongbao = Utils.findRequiredViewAsType(source, R.id.rv_Available_Hongbao, "field 'mRvAvailableHongbao'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAvailableHongbao = null;

    this.target = null;
  }
}
