/*
 * Connects Retrieve_Password02 to its layout. Each of the twelve annotated fields is found as a
 * required view and cast to its declared type. The seven clickable views also get a debouncing
 * listener that forwards to target.onClick, and a private reference so unbind can detach it. The
 * five views without a click handler are found and cast in one call and are not kept. unbind
 * clears all twelve fields, removes the seven listeners and forgets the target; a second call
 * throws.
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

public class Retrieve_Password02_ViewBinding<T extends Retrieve_Password02> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, held only so that unbind can remove its listener.
   */
  private View backView;
  private View closeCodeView;
  private View sendCodeView;
  private View notCodeView;
  private View closeLoginPasswordView;
  private View switchDisplayView;
  private View completeView;

  @UiThread
  public Retrieve_Password02_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so an error for a missing view points to
    // both places that need it.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not run onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone label and the code field only need their fields, so no listener or extra reference
    // is created for them.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Code, "field 'mImgCloseCode' and method 'onClick'");
    target.mImgCloseCode = Utils.castView(view, R.id.img_Close_Code, "field 'mImgCloseCode'", ImageView.class);
    closeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Send_Code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_Send_Code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    // The activity disables this label while its countdown runs, and a disabled view does not
    // deliver clicks, so this listener fires only between countdowns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onClick'");
    target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
    notCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password field gets its field only; the clear and show/hide icons next to it have their
    // own listeners below.
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_Login_Password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onClick'");
    target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
    closeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onClick'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    switchDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Complete, "field 'mBtComplete' and method 'onClick'");
    target.mBtComplete = Utils.castView(view, R.id.bt_Complete, "field 'mBtComplete'", Button.class);
    completeView = view;
    // Complete stays disabled until both of the activity's text watchers accept the input, so this
    // listener fires only in that state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_Service_Phone, "field 'mTvServicePhone'", TextView.class);
    // The root layout is found last; the activity passes it to a keyboard helper in onCreate.
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twelve fields are nulled so the activity no longer holds these views.
    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mImgCloseCode = null;
    target.mTvSendCode = null;
    target.mTvNotCode = null;
    target.mEtLoginPassword = null;
    target.mImgCloseLoginPassword = null;
    target.mImgSwitchDisplay = null;
    target.mBtComplete = null;
    target.mTvServicePhone = null;
    target.mLlLinearlayout = null;

    // Listeners are removed before the references are dropped, so later clicks on these views no
    // longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    closeCodeView.setOnClickListener(null);
    closeCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    notCodeView.setOnClickListener(null);
    notCodeView = null;
    closeLoginPasswordView.setOnClickListener(null);
    closeLoginPasswordView = null;
    switchDisplayView.setOnClickListener(null);
    switchDisplayView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    // Clearing target last makes any second call hit the check at the top.
    this.target = null;
  }
}
