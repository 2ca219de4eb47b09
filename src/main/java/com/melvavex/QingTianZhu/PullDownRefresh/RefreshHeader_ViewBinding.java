/*
 * Assigns RefreshHeader's logo image and prompt text fields from a source view and clears them
 * again on unbind.
 */
package com.melvavex.QingTianZhu.PullDownRefresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class RefreshHeader_ViewBinding<T extends RefreshHeader> implements Unbinder {
  protected T target;

  @UiThread
  public RefreshHeader_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the source view or has another type,
    // so a mismatched layout fails at bind time.
    target.mImgRefreshLogo = Utils.findRequiredViewAsType(source, R.id.img_Refresh_Logo, "field 'mImgRefreshLogo'", ImageView.class);
    target.mTvRefreshPrompt = Utils.findRequiredViewAsType(source, R.id.tv_Refresh_Prompt, "field 'mTvRefreshPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since the target reference is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgRefreshLogo = null;
    target.mTvRefreshPrompt = null;

    this.target = null;
  }
}
