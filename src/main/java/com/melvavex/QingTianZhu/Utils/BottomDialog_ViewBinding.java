/*
 * Assigns BottomDialog's two option views and its cancel view from a source view, and nulls them
 * on unbind.
 */
package com.melvavex.QingTianZhu.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class BottomDialog_ViewBinding<T extends BottomDialog> implements Unbinder {
  protected T target;

  @UiThread
  public BottomDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView, so binding fails at once on a
    // mismatched layout.
    target.mTvMenu01 = Utils.findRequiredViewAsType(source, R.id.tv_Menu01, "field 'mTvMenu01'", TextView.class);
    target.mTvMenu02 = Utils.findRequiredViewAsType(source, R.id.tv_Menu02, "field 'mTvMenu02'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMenu01 = null;
    target.mTvMenu02 = null;
    target.mTvCancel = null;

    this.target = null;
  }
}
