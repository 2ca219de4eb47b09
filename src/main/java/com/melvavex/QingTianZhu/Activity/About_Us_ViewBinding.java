/*
 * Binds About_Us when constructed. Each required view is looked up in source, three are cast into
 * the target's fields, and three get click listeners that all forward to target.onClick. The
 * clickable views are kept in private fields so that unbind can detach their listeners, null the
 * target's fields and drop the target; a second call to unbind throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class About_Us_ViewBinding<T extends About_Us> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can clear this view's listener.
   */
  private View viewImgBack;

  private View viewWechat;

  private View viewMicroblog;

  @UiThread
  public About_Us_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception ButterKnife throws when this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener filters out rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_Version, "field 'mTvVersion'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_Wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Microblog, "method 'onClick'");
    viewMicroblog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and a second call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvVersion = null;
    target.mTvWechat = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewMicroblog.setOnClickListener(null);
    viewMicroblog = null;

    this.target = null;
  }
}
