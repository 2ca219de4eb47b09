/*
 * ButterKnife binding for Youhui_Fragment: the constructor finds rv_Available_Hongbao in the
 * inflated view and assigns it to mRvAvailableHongbao, failing if it is missing, and unbind clears
 * that field and the target.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Youhui_Fragment_ViewBinding<T extends Youhui_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Youhui_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvAvailableHongbao = Utils.findRequiredViewAsType(source, R.id.rv_Available_Hongbao, "field 'mRvAvailableHongbao'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvAvailableHongbao = null;

    this.target = null;
  }
}
