/*
 * Binds the news list screen's views into a News target. It finds the back image, the title text
 * and the content RecyclerView. The back image gets a debounced listener that calls the target's
 * no-argument onClick(). unbind() nulls the three fields, removes the listener and marks the
 * binding cleared. A second unbind throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class News_ViewBinding<T extends News> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public News_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    // Kept so unbind can still reach the back view and remove its listener.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    // The list is only found and cast here; its adapter and item clicks are set up by the target
    // itself.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mRvContent = null;

    // Removing the listener drops the back view's reference to the listener, and through it to the
    // target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
