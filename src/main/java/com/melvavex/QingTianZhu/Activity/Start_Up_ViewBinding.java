/*
 * Binds Start_Up's skip button and start image and sends skip clicks to its no-argument onClick;
 * unbind removes the listener, clears both fields and throws if called a second time.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Start_Up_ViewBinding<T extends Start_Up> implements Unbinder {
  protected T target;

  private View btSkipView;

  @UiThread
  public Start_Up_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if bt_Skip is absent from source or is not a Button; the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.bt_Skip, "field 'mBtSkip' and method 'onClick'");
    target.mBtSkip = Utils.castView(view, R.id.bt_Skip, "field 'mBtSkip'", Button.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener drops clicks that arrive while it is disabled after a previous
        // one, before calling onClick.
        target.onClick();
      }
    });
    target.mImgStart = Utils.findRequiredViewAsType(source, R.id.img_Start, "field 'mImgStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtSkip = null;
    target.mImgStart = null;

    // Removing the listener breaks the view's reference to target, which the anonymous listener
    // class holds.
    btSkipView.setOnClickListener(null);
    btSkipView = null;

    this.target = null;
  }
}
