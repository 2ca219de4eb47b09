/*
 * Binds the message screen's views into a My_Message target: the back image, the "all read" text
 * and the message RecyclerView are looked up in the source view and written into the target's
 * fields. Clicks on the first two both go to the target's onViewClicked(View), which gets the
 * clicked view to tell them apart. The constructor has to run before the target reads those
 * fields. unbind() nulls the fields and detaches both listeners, and a second call throws
 * IllegalStateException.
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

public class My_Message_ViewBinding<T extends My_Message> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewTvAllRead;

  @UiThread
  public My_Message_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view can be reported in
    // the lookup's error message.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    // The view is kept in this object as well, so unbind can still reach it after the target's
    // field has been nulled.
    viewImgBack = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_All_Read, "field 'mTvAllRead' and method 'onViewClicked'");
    target.mTvAllRead = Utils.castView(view, R.id.tv_All_Read, "field 'mTvAllRead'", TextView.class);
    viewTvAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_Msg, "field 'mRvMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvAllRead = null;
    target.mRvMsg = null;

    // Removing the listener ends the view's reference to the anonymous listener, and through it to
    // the target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvAllRead.setOnClickListener(null);
    viewTvAllRead = null;

    // Cleared last; the null is what makes a second unbind fail the check above.
    this.target = null;
  }
}
