/*
 * Binds the list and refresh-layout views of Project_huodong_Fragment to its fields by id, and
 * clears them on unbind. Both views must be present in the inflated layout with the declared
 * types, or findRequiredViewAsType fails during construction. Unbinding nulls both fields and then
 * the target, so any later unbind call throws.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.PullDownRefresh.PullDownRefreshLayout;
import com.melvavex.QingTianZhu.R;

public class Project_huodong_Fragment_ViewBinding<T extends Project_huodong_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Project_huodong_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvActivityList = Utils.findRequiredViewAsType(source, R.id.project_Buy_List, "field 'mRvActivityList'", RecyclerView.class);
    target.mPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_Down_RefreshLayout, "field 'mPullDownRefreshLayout'", PullDownRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvActivityList = null;
    target.mPullDownRefreshLayout = null;

    this.target = null;
  }
}
