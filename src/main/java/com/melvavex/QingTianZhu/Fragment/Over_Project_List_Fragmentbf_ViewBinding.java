/*
 * Binds the fragment's list and refresh-layout fields to views found by id in the inflated layout,
 * and sets them back to null on unbind.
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

public class Over_Project_List_Fragmentbf_ViewBinding<T extends Over_Project_List_Fragmentbf> implements Unbinder {
  protected T target;

  @UiThread
  public Over_Project_List_Fragmentbf_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is not in the layout or the view
    // is of another type.
    target.mProjectNotBuyList = Utils.findRequiredViewAsType(source, R.id.project_Buy_List, "field 'mProjectNotBuyList'", RecyclerView.class);
    target.mPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_Down_RefreshLayout, "field 'mPullDownRefreshLayout'", PullDownRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProjectNotBuyList = null;
    target.mPullDownRefreshLayout = null;

    // Dropping the target is what makes the guard above catch a repeated unbind.
    this.target = null;
  }
}
