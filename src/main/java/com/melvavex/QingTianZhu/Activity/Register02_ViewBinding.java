/*
 * Connects a Register02 screen's views to its fields and click handler. The constructor looks up
 * ten views by id under the given root and stores each one in a field of the target. Seven of them
 * get a debouncing click listener that forwards every click to target.onClick(View). Those seven
 * views are also kept in private fields here so that unbind can detach their listeners. The
 * constructor must run on the UI thread before the target uses its views, and unbind may be called
 * only once after that.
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

public class Register02_ViewBinding<T extends Register02> implements Unbinder {
  /**
   * Screen being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from target.mImgBack so the listener can still be removed after unbind has cleared
   * the target's field.
   */
  private View viewImgBack;

  private View viewTvNotCode;

  private View viewImgCloseCode;

  private View viewBtRegister02;

  private View viewTvSendCode;

  private View viewImgCloseLoginPassword;

  private View viewImgSwitchDisplay;

  @UiThread
  public Register02_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the layout has no
    // view with this id, so a layout missing any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    // castView converts the found view to the field's declared type and reports this field if the
    // view is of another type.
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the next frame, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The code field, the password field and the root layout are bound without listeners.
    // findRequiredViewAsType does the lookup and the cast in one call.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Code, "field 'mImgCloseCode' and method 'onClick'");
    target.mImgCloseCode = Utils.castView(view, R.id.img_Close_Code, "field 'mImgCloseCode'", ImageView.class);
    viewImgCloseCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Send_Code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_Send_Code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSignInPassword = Utils.findRequiredViewAsType(source, R.id.et_Sign_In_Password, "field 'mEtSignInPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onClick'");
    target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
    viewImgCloseLoginPassword = view;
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
    // The register button shares the single onClick handler with the other six views, and the
    // target tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.bt_Register02, "field 'mBtRegister02' and method 'onClick'");
    target.mBtRegister02 = Utils.castView(view, R.id.bt_Register02, "field 'mBtRegister02'", Button.class);
    viewBtRegister02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onClick'");
    target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
    viewTvNotCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // On a second call target is already null, so unbind throws here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops the screen from reaching its views after unbinding.
    target.mImgBack = null;
    target.mEtCode = null;
    target.mImgCloseCode = null;
    target.mTvSendCode = null;
    target.mEtSignInPassword = null;
    target.mImgCloseLoginPassword = null;
    target.mImgSwitchDisplay = null;
    target.mBtRegister02 = null;
    target.mTvNotCode = null;
    target.mLlLinearlayout = null;

    // Removing each listener drops that listener's reference to target, so the view tree no longer
    // holds the screen through it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgCloseCode.setOnClickListener(null);
    viewImgCloseCode = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewImgCloseLoginPassword.setOnClickListener(null);
    viewImgCloseLoginPassword = null;
    viewImgSwitchDisplay.setOnClickListener(null);
    viewImgSwitchDisplay = null;
    viewBtRegister02.setOnClickListener(null);
    viewBtRegister02 = null;
    viewTvNotCode.setOnClickListener(null);
    viewTvNotCode = null;

    this.target = null;
  }
}
