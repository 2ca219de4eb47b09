/*
 * Binds the news-content screen's views into a News_Content target. It fills the back image and
 * the four text views, meaning the page title, content title, time and body. A debounced listener
 * on the back image calls the target's no-argument onClick(). unbind() nulls those five fields and
 * removes the listener. A second unbind throws IllegalStateException.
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

public class News_Content_ViewBinding<T extends News_Content> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public News_Content_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    // Kept so unbind can remove the click listener after the target's field is gone.
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The text views take no clicks, so they are only found and cast, and no reference is kept
    // here.
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_Content_Title, "field 'mTvContentTitle'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so clearing twice is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvContentTitle = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;

    // Detaching the listener drops the view's reference to the listener and, through it, to the
    // target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
