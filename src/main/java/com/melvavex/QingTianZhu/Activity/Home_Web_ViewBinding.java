/*
 * The constructor finds each required view in source, casts it into the matching Home_Web field,
 * and attaches debounced click listeners for the two clickable views. unbind undoes all of it: it
 * clears the fields, detaches the listeners and drops target. It may run only once per binding.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

/**
 * Binds the five Home_Web views. img_Back (a TextView here) and tv_Share both call onViewClicked.
 */
public class Home_Web_ViewBinding<T extends Home_Web> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View viewImgBack;

  private View viewTvShare;

  @UiThread
  public Home_Web_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    // castView checks the found view against the declared type, so a layout change to another view
    // class fails here rather than later.
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", TextView.class);
    viewImgBack = view;
    // ButterKnife's debouncing listener ignores a rapid repeat tap, so one burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_Share, "field 'mTvShare'", ImageView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvShare = null;
    target.mTvTitle = null;
    target.mToolBar = null;
    target.mLlLinearlayout = null;

    // Listeners are removed so the views no longer hold the target activity through their click
    // handlers.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;

    this.target = null;
  }
}
