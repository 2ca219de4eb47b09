/*
 * On construction, sets the fragment's RecyclerView field to the view with id rv_Available_Hongbao
 * inside source; the lookup fails if that view is missing. unbind clears the field and the target,
 * so a second unbind throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class HongBao_Fragment_ViewBinding<T extends HongBao_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public HongBao_Fragment_ViewBinding(T target, View source) {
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
