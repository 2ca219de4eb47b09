/*
 * Binds Banner_Web's web container and share image into the activity's fields, and sends clicks on
 * the share image and the back image to its onViewClicked, each through a debouncing listener.
 * unbind clears both fields, removes both listeners and throws on a repeated call.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Banner_Web_ViewBinding<T extends Banner_Web> implements Unbinder {
  protected T target;

  private View viewImgShare;

  private View viewImgBack;

  @UiThread
  public Banner_Web_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_Share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_Share, "field 'mImgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image is looked up only for its click binding; Banner_Web has no field for it, so
    // nothing is cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.img_Back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlLinearlayout = null;
    target.mImgShare = null;

    // The saved views are needed here because only one of them is reachable through the target.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    this.target = null;
  }
}
