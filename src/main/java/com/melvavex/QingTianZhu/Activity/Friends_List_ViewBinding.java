/*
 * Binds the Friends_List back button and RecyclerView onto a target and clears them in unbind. The
 * back button gets a debounced listener that calls target.onClick. Its View is kept so unbind can
 * remove that listener. A second call to unbind throws.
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

public class Friends_List_ViewBinding<T extends Friends_List> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public Friends_List_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, quoting this description, if source has no R.id.img_Back.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The RecyclerView has no listener, so unbind only clears its field on target.
    target.mRvFriendsList = Utils.findRequiredViewAsType(source, R.id.rv_Friends_List, "field 'mRvFriendsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mRvFriendsList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
