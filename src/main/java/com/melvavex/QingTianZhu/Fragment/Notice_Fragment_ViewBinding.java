/*
 * Binds the notice fragment's single required RecyclerView into mRvContent and clears it on
 * unbind. The constructor throws if the layout lacks that id, and a second unbind() throws because
 * the target is already null.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Notice_Fragment_ViewBinding<T extends Notice_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Notice_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind() calls fail here, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvContent = null;

    this.target = null;
  }
}
