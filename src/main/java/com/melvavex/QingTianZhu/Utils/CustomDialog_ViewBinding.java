/*
 * Assigns CustomDialog's title view, content view and two button views from a source view, and
 * nulls all four on unbind.
 */
package com.melvavex.QingTianZhu.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class CustomDialog_ViewBinding<T extends CustomDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CustomDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or is not a TextView, so a layout missing
    // any of the four views fails while binding rather than later in onCreateDialog.
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_Title, "field 'mTvDialogTitle'", TextView.class);
    target.mTvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_Content, "field 'mTvDialogContent'", TextView.class);
    target.mTvDialogLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_dialog_Left_Button, "field 'mTvDialogLeftButton'", TextView.class);
    target.mTvDialogRightButton = Utils.findRequiredViewAsType(source, R.id.tv_dialog_Right_Button, "field 'mTvDialogRightButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDialogTitle = null;
    target.mTvDialogContent = null;
    target.mTvDialogLeftButton = null;
    target.mTvDialogRightButton = null;

    this.target = null;
  }
}
