/*
 * Binds the new-pay-password screen's views into a New_Pay_Password target. Seven views are found
 * in the source view and cast to their widget types. Four of them, the back, close, display-switch
 * and modify views, also get a debounced click listener that calls the target's onClick(View).
 * That method switches on the clicked view's id, so all four share one entry point. unbind() nulls
 * every target field, detaches the four listeners and marks the binding cleared. A second call
 * throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class New_Pay_Password_ViewBinding<T extends New_Pay_Password> implements Unbinder {
  protected T target;

  /**
   * One field for each clickable view, kept only so unbind can remove its listener. The phone
   * text, service-phone text and password input take no clicks, so they have no field here.
   */
  private View viewImgBack;

  private View viewBtModifyPassword;

  private View viewImgSwitchDisplay;

  private View viewImgClosePayPassword;

  @UiThread
  public New_Pay_Password_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler, so a missing id can be reported in
    // the lookup's error message.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, and the target's switch on view.getId() picks the
        // action.
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference to them
    // is kept here.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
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
    // The modify button is wired like the others, so its clicks also reach the target's onClick.
    view = Utils.findRequiredView(source, R.id.bt_Modify_Password, "field 'mBtModifyPassword' and method 'onClick'");
    target.mBtModifyPassword = Utils.castView(view, R.id.bt_Modify_Password, "field 'mBtModifyPassword'", Button.class);
    viewBtModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_Service_Phone, "field 'mTvServicePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference doubles as the "still bound" flag; it is null only after a completed
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtPayPassword = null;
    target.mImgClosePayPassword = null;
    target.mImgSwitchDisplay = null;
    target.mBtModifyPassword = null;
    target.mTvServicePhone = null;

    // Each listener is removed before its reference is dropped, because after that this object can
    // no longer reach the view.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgClosePayPassword.setOnClickListener(null);
    viewImgClosePayPassword = null;
    viewImgSwitchDisplay.setOnClickListener(null);
    viewImgSwitchDisplay = null;
    viewBtModifyPassword.setOnClickListener(null);
    viewBtModifyPassword = null;

    // Cleared last, so a second unbind fails the check at the top.
    this.target = null;
  }
}
