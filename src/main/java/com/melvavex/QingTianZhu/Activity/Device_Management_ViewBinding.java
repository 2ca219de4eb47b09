/*
 * Wires Device_Management's views for ButterKnife. The constructor looks up the back button and
 * the list by id and assigns them to the activity's fields. It routes back-button clicks,
 * debounced, to onViewClicked. unbind reverses this: it clears the fields and the click listener
 * and drops the target, so a second call throws.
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

public class Device_Management_ViewBinding<T extends Device_Management> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public Device_Management_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so one fast double tap
    // yields one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_Device_List, "field 'mRvDeviceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mRvDeviceList = null;

    // Detaching the listener stops the back view from keeping a reference to the activity after
    // unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
