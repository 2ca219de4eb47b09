/*
 * Binds the two image grids and the title text of a Project_Img_Tab_Fragment to its fields, and
 * clears those fields in unbind. No listeners are set here; the fragment adds its own item-click
 * handling after binding. A second unbind throws IllegalStateException, because the first one sets
 * target to null.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.MyRecyclerView;
import com.melvavex.QingTianZhu.R;

/**
 * 借款人信息
 *
 */
public class Project_Img_Tab_Fragment_ViewBinding<T extends Project_Img_Tab_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Project_Img_Tab_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or has another view
    // class.
    target.mVrBorrowerInformation = Utils.findRequiredViewAsType(source, R.id.vr_Borrower_Information, "field 'mVrBorrowerInformation'", MyRecyclerView.class);
    target.mVrProjectInformation = Utils.findRequiredViewAsType(source, R.id.vr_Project_Information, "field 'mVrProjectInformation'", MyRecyclerView.class);
    target.mTvPublicName = Utils.findRequiredViewAsType(source, R.id.tv_Public_Name, "field 'mTvPublicName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVrBorrowerInformation = null;
    target.mVrProjectInformation = null;
    target.mTvPublicName = null;

    this.target = null;
  }
}
