/*
 * Connects a Modify_Login_Password01 instance to its inflated layout. The constructor finds eight
 * views under the given root and stores each in the matching field of the target. It also routes
 * clicks on five of those views to the target's single onClick method. unbind reverses this: it
 * nulls the target's fields, detaches the click listeners and forgets the target. It must
 * therefore follow the constructor, and it can succeed only once, because a second call throws
 * IllegalStateException.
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

public class Modify_Login_Password01_ViewBinding<T extends Modify_Login_Password01> implements Unbinder {
  /**
   * The bound object stays non-null from construction until unbind, and unbind reads null here as
   * a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is also kept privately, so unbind can remove its listener after the
   * target's own field has already been set to null.
   */
  private View viewImgBack;

  private View viewImgCloseCode;

  private View viewTvSendCode;

  private View viewTvNotCode;

  private View viewBtNextStep;

  @UiThread
  public Modify_Login_Password01_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is absent; the view
    // is looked up once and reused for the cast, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a click that arrives before its re-enable task, posted on the
    // main thread, has run, so a very quick double tap reaches onClick once; onClick then tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one call and need no saved reference.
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
    view = Utils.findRequiredView(source, R.id.bt_Next_Step, "field 'mBtNextStep' and method 'onClick'");
    target.mBtNextStep = Utils.castView(view, R.id.bt_Next_Step, "field 'mBtNextStep'", Button.class);
    viewBtNextStep = view;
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
    // Checking a local copy makes a second unbind fail with a clear message instead of hitting the
    // already-nulled view fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mImgCloseCode = null;
    target.mTvSendCode = null;
    target.mTvNotCode = null;
    target.mBtNextStep = null;
    target.mLlLinearlayout = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgCloseCode.setOnClickListener(null);
    viewImgCloseCode = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewTvNotCode.setOnClickListener(null);
    viewTvNotCode = null;
    viewBtNextStep.setOnClickListener(null);
    viewBtNextStep = null;

    this.target = null;
  }
}
