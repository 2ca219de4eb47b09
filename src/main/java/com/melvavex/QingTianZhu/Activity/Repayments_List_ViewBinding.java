/*
 * Binds a Repayments_List screen's back arrow and RecyclerView to its fields and sends back-arrow
 * clicks, debounced, to onViewClicked(). unbind clears both fields, removes the listener, and
 * throws if it is called a second time.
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

public class Repayments_List_ViewBinding<T extends Repayments_List> implements Unbinder {
  protected T target;

  private View viewImgBack;

  @UiThread
  public Repayments_List_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow backs both a field and a click handler, so it is looked up once and used for
    // both. A missing id makes the lookup throw with this description.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The list gets only a field here, because Repayments_List attaches its own item click and
    // load-more listeners.
    target.mRvRepayments = Utils.findRequiredViewAsType(source, R.id.rv_Repayments, "field 'mRvRepayments'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mRvRepayments = null;

    // Removing the listener drops its reference to target, so the view no longer holds the screen
    // through it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
