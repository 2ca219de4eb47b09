/*
 * Binds the Fund_Security back button to its field and to a debounced listener that calls
 * onViewClicked, and undoes both in unbind. The View is kept in imgBackView so unbind can detach
 * the listener. target is set to null last, so a second unbind throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Fund_Security_ViewBinding<T extends Fund_Security> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public Fund_Security_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, quoting this description, if source has no R.id.img_Back.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
