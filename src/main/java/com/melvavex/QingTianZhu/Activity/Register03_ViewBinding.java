/*
 * Attaches debouncing click listeners to the sign-in button and the invitation image of a
 * Register03 screen, and both listeners forward to its onClick(View). No field of the target is
 * set. The two views are kept here so that unbind can remove the listeners and release the target,
 * and unbind throws if it is called a second time.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Register03_ViewBinding<T extends Register03> implements Unbinder {
  protected T target;

  private View viewBtSignIn;

  private View viewImgInvitation;

  @UiThread
  public Register03_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method because this view backs no field. A layout without
    // this id makes the lookup fail.
    view = Utils.findRequiredView(source, R.id.bt_Sign_In, "method 'onClick'");
    viewBtSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Invitation, "method 'onClick'");
    viewImgInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewBtSignIn.setOnClickListener(null);
    viewBtSignIn = null;
    // Removing the listener drops its reference to target, so the view no longer holds the screen
    // through it.
    viewImgInvitation.setOnClickListener(null);
    viewImgInvitation = null;

    this.target = null;
  }
}
