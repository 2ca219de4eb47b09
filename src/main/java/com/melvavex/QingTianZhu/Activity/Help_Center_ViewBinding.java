/*
 * Attaches the back image, feedback text, toolbar and question list of a Help_Center to its
 * fields, and sends taps on the back image and the feedback text to onViewClicked. unbind reverses
 * this. The constructor must complete before the fields are read, and unbind nulls all four
 * fields, removes both click listeners and throws if it is called again.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Help_Center_ViewBinding<T extends Help_Center> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View tvFeedbackView;

  @UiThread
  public Help_Center_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onViewClicked and pass the tapped view, so the target
        // can tell them apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_Feedback, "field 'mTvFeedback'", TextView.class);
    tvFeedbackView = view;
    // A separate debouncing listener is installed on the feedback view, but it calls the same
    // target method as the back image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The toolbar and the question list are only looked up and typed; neither gets a listener
    // here.
    target.mToolbar3 = Utils.findRequiredViewAsType(source, R.id.toolbar3, "field 'mToolbar3'", Toolbar.class);
    target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_Question, "field 'mRvQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mImgBack = null;
    target.mTvFeedback = null;
    target.mToolbar3 = null;
    target.mRvQuestion = null;

    // Both clickable views are kept in fields so their listeners can be cleared during unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;


    this.target = null;
  }
}
