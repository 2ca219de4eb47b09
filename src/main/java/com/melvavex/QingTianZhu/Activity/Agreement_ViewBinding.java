/*
 * Binds Agreement's back image, title and content views from the source view, and wires the back
 * image through a debouncing click listener to the activity's onClick, which takes no view
 * argument. unbind nulls the three fields, detaches that listener, and throws if called again once
 * target has been cleared.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Agreement_ViewBinding<T extends Agreement> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public Agreement_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming both the field and the onClick method if the layout lacks this
    // id; the title lookup below uses the lowercase tv_title id.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'mTvContent'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvContent = null;
    target.mTvTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
