/*
 * The class binds the views of Modify_Pay_Password02 and wires its click handler. The constructor
 * looks up each view by id in the given root, casts it and stores it in the activity's field. For
 * the six clickable ids it also keeps the view and installs a listener that forwards clicks to the
 * activity's onClick. unbind undoes all of this and clears the target, so a second call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

/**
 * T may be Modify_Pay_Password02 or a subclass. Its fields are assigned directly, so the bound
 * fields must not be private.
 */
public class Modify_Pay_Password02_ViewBinding<T extends Modify_Pay_Password02> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as already cleared.
   */
  protected T target;

  /**
   * The six clickable views are kept only so unbind can detach their listeners.
   */
  private View viewImgBack;

  private View viewImgClosePayPassword;

  private View viewImgSwitchDisplay;

  private View viewBtModifyPassword;

  private View viewImgCloseOldPayPassword;

  private View viewImgOldSwitchDisplay;

  @UiThread
  public Modify_Pay_Password02_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, then calls doClick, which forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept in this class.
    target.mEtPayPassword = Utils.findRequiredViewAsType(source, R.id.et_Pay_Password, "field 'mEtPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Pay_Password, "field 'mImgClosePayPassword' and method 'onClick'");
    target.mImgClosePayPassword = Utils.castView(view, R.id.img_Close_Pay_Password, "field 'mImgClosePayPassword'", ImageView.class);
    viewImgClosePayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onClick'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    viewImgSwitchDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Modify_Password, "field 'mBtModifyPassword' and method 'onClick'");
    target.mBtModifyPassword = Utils.castView(view, R.id.bt_Modify_Password, "field 'mBtModifyPassword'", Button.class);
    viewBtModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtOldPayPassword = Utils.findRequiredViewAsType(source, R.id.et_Old_Pay_Password, "field 'mEtOldPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Old_Pay_Password, "field 'mImgCloseOldPayPassword' and method 'onClick'");
    target.mImgCloseOldPayPassword = Utils.castView(view, R.id.img_Close_Old_Pay_Password, "field 'mImgCloseOldPayPassword'", ImageView.class);
    viewImgCloseOldPayPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Old_Switch_Display, "field 'mImgOldSwitchDisplay' and method 'onClick'");
    target.mImgOldSwitchDisplay = Utils.castView(view, R.id.img_Old_Switch_Display, "field 'mImgOldSwitchDisplay'", ImageView.class);
    viewImgOldSwitchDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound for the activity's keyboard helper and takes no listener.
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound field so the activity no longer holds its views after unbinding.
    target.mImgBack = null;
    target.mEtPayPassword = null;
    target.mImgClosePayPassword = null;
    target.mImgSwitchDisplay = null;
    target.mBtModifyPassword = null;
    target.mEtOldPayPassword = null;
    target.mImgCloseOldPayPassword = null;
    target.mImgOldSwitchDisplay = null;
    target.mLlLinearlayout = null;

    // Detaching the listeners drops each view's reference, through the anonymous class, back to
    // the target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClosePayPassword.setOnClickListener(null);
    viewImgClosePayPassword = null;
    viewImgSwitchDisplay.setOnClickListener(null);
    viewImgSwitchDisplay = null;
    viewBtModifyPassword.setOnClickListener(null);
    viewBtModifyPassword = null;
    viewImgCloseOldPayPassword.setOnClickListener(null);
    viewImgCloseOldPayPassword = null;
    viewImgOldSwitchDisplay.setOnClickListener(null);
    viewImgOldSwitchDisplay = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
