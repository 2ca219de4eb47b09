/*
 * Connects a Modify_Login_Password02 instance to its layout. The constructor finds ten views under
 * the given root, assigns each to the target's matching field, and sends clicks on six of them to
 * the target's onClick, which tells them apart by id. The activity's onCreate dereferences these
 * fields right after binding, so any lookup failure here surfaces before its watchers are
 * attached. unbind nulls the fields, removes the six listeners and drops the target; calling it
 * twice throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Modify_Login_Password02_ViewBinding<T extends Modify_Login_Password02> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks a cleared binding.
   */
  protected T target;

  /**
   * Clickable views are kept here as well, because unbind clears the target's fields before it
   * detaches listeners and needs its own references.
   */
  private View viewImgBack;

  private View viewImgSwitchDisplay;

  private View viewImgClosePayPassword;

  private View viewBtModifyPassword;

  private View viewImgCloseOldPassword;

  private View viewImgSwitchOldDisplay;

  @UiThread
  public Modify_Login_Password02_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced: a tap that lands before the previous click's re-enable task has run on the main
    // thread is dropped instead of reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    // The title text and both password fields take no clicks, so they need no saved reference or
    // listener.
    target.mEtPayPassword = Utils.findRequiredViewAsType(source, R.id.et_Pay_Password, "field 'mEtPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Pay_Password, "field 'mImgClosePayPassword' and method 'onClick'");
    target.mImgClosePayPassword = Utils.castView(view, R.id.img_Close_Pay_Password, "field 'mImgClosePayPassword'", ImageView.class);
    viewImgClosePayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onClick'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    viewImgSwitchDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Modify_Password, "field 'mBtModifyPassword' and method 'onClick'");
    target.mBtModifyPassword = Utils.castView(view, R.id.bt_Modify_Password, "field 'mBtModifyPassword'", Button.class);
    viewBtModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_Old_Password, "field 'mEtOldPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Old_Password, "field 'mImgCloseOldPassword' and method 'onClick'");
    target.mImgCloseOldPassword = Utils.castView(view, R.id.img_Close_Old_Password, "field 'mImgCloseOldPassword'", ImageView.class);
    viewImgCloseOldPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Old_Display, "field 'mImgSwitchOldDisplay' and method 'onClick'");
    target.mImgSwitchOldDisplay = Utils.castView(view, R.id.img_Switch_Old_Display, "field 'mImgSwitchOldDisplay'", ImageView.class);
    viewImgSwitchOldDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind fails here with a clear message rather than further down on a null view.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTextView2 = null;
    target.mEtPayPassword = null;
    target.mImgClosePayPassword = null;
    target.mImgSwitchDisplay = null;
    target.mBtModifyPassword = null;
    target.mEtOldPassword = null;
    target.mImgCloseOldPassword = null;
    target.mImgSwitchOldDisplay = null;
    target.mLlLinearlayout = null;

    // Each listener captures the target, so removing it drops the view's link back to the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClosePayPassword.setOnClickListener(null);
    viewImgClosePayPassword = null;
    viewImgSwitchDisplay.setOnClickListener(null);
    viewImgSwitchDisplay = null;
    viewBtModifyPassword.setOnClickListener(null);
    viewBtModifyPassword = null;
    viewImgCloseOldPassword.setOnClickListener(null);
    viewImgCloseOldPassword = null;
    viewImgSwitchOldDisplay.setOnClickListener(null);
    viewImgSwitchOldDisplay = null;

    this.target = null;
  }
}
