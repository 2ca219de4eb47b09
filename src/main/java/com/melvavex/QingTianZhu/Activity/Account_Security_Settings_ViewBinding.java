/*
 * Connects the security-settings layout to an Account_Security_Settings instance. It stores the
 * back image, four rows and the switch in the activity's fields and sends taps on six views to
 * onViewClicked. The forget-pay-password row is clickable but has no field on the activity, so it
 * is kept here only for its listener. unbind clears the activity's fields, detaches each listener
 * and may run only once.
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
import com.suke.widget.SwitchButton;

public class Account_Security_Settings_ViewBinding<T extends Account_Security_Settings> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  private View imgBackView;

  private View modifyLoginPasswordView;

  private View modifyPayPasswordView;

  private View deviceManagementView;

  private View sensitiveOperationView;

  private View forgetPayPasswordView;

  @UiThread
  public Account_Security_Settings_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // An id missing from the layout raises an exception here naming the field or method, so the
    // layout must contain all six clickable views and the switch.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Modify_Login_Password, "field 'mLlModifyLoginPassword' and method 'onViewClicked'");
    target.mLlModifyLoginPassword = Utils.castView(view, R.id.ll_Modify_Login_Password, "field 'mLlModifyLoginPassword'", LinearLayout.class);
    modifyLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Modify_Pay_Password, "field 'mLlModifyPayPassword' and method 'onViewClicked'");
    target.mLlModifyPayPassword = Utils.castView(view, R.id.ll_Modify_Pay_Password, "field 'mLlModifyPayPassword'", LinearLayout.class);
    modifyPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch gets no listener here; Account_Security_Settings attaches its own checked-change
    // listener in initSwitch, after binding.
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_Button, "field 'mSwitchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_Device_Management, "field 'mLlDeviceManagement' and method 'onViewClicked'");
    target.mLlDeviceManagement = Utils.castView(view, R.id.ll_Device_Management, "field 'mLlDeviceManagement'", LinearLayout.class);
    deviceManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Sensitive_Operation, "field 'mLlSensitiveOperation' and method 'onViewClicked'");
    target.mLlSensitiveOperation = Utils.castView(view, R.id.ll_Sensitive_Operation, "field 'mLlSensitiveOperation'", LinearLayout.class);
    sensitiveOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is wired for this id, because the activity declares no field for it;
    // onViewClicked still handles it through its ll_Forget_Pay_Password case.
    view = Utils.findRequiredView(source, R.id.ll_Forget_Pay_Password, "method 'onViewClicked'");
    forgetPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mLlModifyLoginPassword = null;
    target.mLlModifyPayPassword = null;
    target.mSwitchButton = null;
    target.mLlDeviceManagement = null;
    target.mLlSensitiveOperation = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    modifyLoginPasswordView.setOnClickListener(null);
    modifyLoginPasswordView = null;
    modifyPayPasswordView.setOnClickListener(null);
    modifyPayPasswordView = null;
    deviceManagementView.setOnClickListener(null);
    deviceManagementView = null;
    sensitiveOperationView.setOnClickListener(null);
    sensitiveOperationView = null;
    forgetPayPasswordView.setOnClickListener(null);
    forgetPayPasswordView = null;

    this.target = null;
  }
}
