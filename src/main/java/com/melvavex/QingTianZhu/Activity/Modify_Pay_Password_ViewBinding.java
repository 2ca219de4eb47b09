/*
 * ButterKnife view binding for Modify_Pay_Password: the constructor looks up each required view in
 * the given root by id, writes it into the activity's package-visible fields, and routes clicks on
 * five of them to the activity's single onClick(View). The five clickable views are also kept in
 * private fields so unbind() can later detach their listeners. unbind() clears the activity's
 * fields and these views, and can run only once per binding.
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

public class Modify_Pay_Password_ViewBinding<T extends Modify_Pay_Password> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind(), which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener it attached, even after the activity's own
   * field has been nulled.
   */
  private View viewImgBack;

  private View viewImgCloseCode;

  private View viewTvSendCode;

  private View viewTvNotCode;

  private View viewBtModifyPassword;

  @UiThread
  public Modify_Pay_Password_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast when the layout lacks this id; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Each clickable view gets its own debouncing listener, so quick repeat taps are dropped
    // before reaching the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step and are not retained by the
    // binding.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onClick'");
    target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
    viewTvNotCode = view;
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
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_Service_Phone, "field 'mTvServicePhone'", TextView.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call lands here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mImgCloseCode = null;
    target.mTvSendCode = null;
    target.mTvNotCode = null;
    target.mBtModifyPassword = null;
    target.mTvServicePhone = null;
    target.mLlLinearlayout = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgCloseCode.setOnClickListener(null);
    viewImgCloseCode = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvNotCode.setOnClickListener(null);
    viewTvNotCode = null;
    viewBtModifyPassword.setOnClickListener(null);
    viewBtModifyPassword = null;

    this.target = null;
  }
}
