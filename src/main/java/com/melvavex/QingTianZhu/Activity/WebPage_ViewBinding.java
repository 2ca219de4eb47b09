/*
 * Links WebPage's three view fields to the views found under a source view, and sends clicks on
 * the back image to onViewClicked. The constructor fails if any view is missing or has the wrong
 * type. unbind clears the fields and the click listener, and only one call can succeed: a second
 * call throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class WebPage_ViewBinding<T extends WebPage> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so that unbind can remove its click listener.
   */
  private View imgBackView;

  @UiThread
  public WebPage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a fast double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvTitle = null;
    target.mLlLinearlayout = null;

    // Removing the listener stops the view from keeping the target alive through the anonymous
    // listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
