/*
 * Connects Activity_Center's back button and list view to their layout views and routes
 * back-button clicks to its onClick. The constructor finds each required view and stores it on the
 * target. unbind reverses this, and a second unbind call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Activity_Center_ViewBinding<T extends Activity_Center> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public Activity_Center_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps call
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRvActivityList = Utils.findRequiredViewAsType(source, R.id.rv_Activity_List, "field 'mRvActivityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mRvActivityList = null;

    // The listener is removed as well, so the view no longer calls into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
