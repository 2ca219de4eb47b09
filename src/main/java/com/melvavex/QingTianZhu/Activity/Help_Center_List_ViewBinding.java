/*
 * Attaches the views of a Help_Center_List to its fields and routes taps on the back image to its
 * onViewClicked. unbind detaches them again. The constructor must run before the fields are used,
 * and unbind clears the fields and the listener and can run only once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Help_Center_List_ViewBinding<T extends Help_Center_List> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public Help_Center_List_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view has a
    // different type.
    target.mRvAuthentication = Utils.findRequiredViewAsType(source, R.id.rv_Authentication, "field 'mRvAuthentication'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread's next pass, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mRvAuthentication = null;
    target.mImgBack = null;
    target.mToolBar = null;

    // The back view is kept in a field so its click listener can be removed here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;


    this.target = null;
  }
}
