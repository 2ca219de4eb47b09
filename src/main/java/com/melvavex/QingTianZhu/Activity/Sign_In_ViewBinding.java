/*
 * Binds the views of a Sign_In screen into the target's fields and sends clicks on seven of them
 * to the target's onClick(View). The constructor finds each view in source by resource id and
 * casts it to the field's type. For each clickable view it also keeps the view here, so that
 * unbind can later remove its listener. unbind undoes all of this once, then marks the binding as
 * cleared by nulling target.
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

public class Sign_In_ViewBinding<T extends Sign_In> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left afterwards is what makes a second
   * unbind throw.
   */
  protected T target;

  /**
   * Each of the seven view fields keeps a clickable view only so unbind can remove its listener;
   * views bound without listeners are not stored here.
   */
  private View imgBackView;

  private View imgEliminateView;

  private View imgCloseLoginPasswordView;

  private View imgSwitchDisplayView;

  private View btSignInView;

  private View tvForgetPasswordView;

  private View tvGoRegisterView;

  @UiThread
  public Sign_In_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.img_Back_Home, "field 'mImgBack' and method 'onClick'");
    // castView throws when the found view is not an ImageView, again naming the field in the
    // message.
    target.mImgBack = Utils.castView(view, R.id.img_Back_Home, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops clicks that arrive while it is disabled after a previous one,
    // then forwards the clicked view, so every clickable view here shares the target's single
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone number field gets no listener, so it is found and cast in one call and no view is
    // kept for clean-up.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_Phone_Number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Eliminate, "field 'mImgEliminate' and method 'onClick'");
    target.mImgEliminate = Utils.castView(view, R.id.img_Eliminate, "field 'mImgEliminate'", ImageView.class);
    imgEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onClick'");
    target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
    imgCloseLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onClick'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    imgSwitchDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Sign_In, "field 'mBtSignIn' and method 'onClick'");
    target.mBtSignIn = Utils.castView(view, R.id.bt_Sign_In, "field 'mBtSignIn'", Button.class);
    btSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Forget_Password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_Forget_Password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Go_Register, "field 'mTvGoRegister' and method 'onClick'");
    target.mTvGoRegister = Utils.castView(view, R.id.tv_Go_Register, "field 'mTvGoRegister'", TextView.class);
    tvGoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the phone field, these last two are bound without listeners and need nothing in unbind
    // beyond nulling the target's fields.
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_Login_Password, "field 'mEtLoginPassword'", EditText.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the check and the clearing use one reference; a second call
    // finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the bound views once the binding ends.
    target.mImgBack = null;
    target.mEtPhoneNumber = null;
    target.mImgEliminate = null;
    target.mImgCloseLoginPassword = null;
    target.mImgSwitchDisplay = null;
    target.mBtSignIn = null;
    target.mTvForgetPassword = null;
    target.mTvGoRegister = null;
    target.mEtLoginPassword = null;
    target.mLlLinearlayout = null;

    // Each listener is an anonymous class that holds target, so removing it breaks the link from
    // view to target; this relies on every view field having been set by the constructor.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEliminateView.setOnClickListener(null);
    imgEliminateView = null;
    imgCloseLoginPasswordView.setOnClickListener(null);
    imgCloseLoginPasswordView = null;
    imgSwitchDisplayView.setOnClickListener(null);
    imgSwitchDisplayView = null;
    btSignInView.setOnClickListener(null);
    btSignInView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvGoRegisterView.setOnClickListener(null);
    tvGoRegisterView = null;

    // Cleared last; this is what the null check at the top of the next call tests.
    this.target = null;
  }
}
