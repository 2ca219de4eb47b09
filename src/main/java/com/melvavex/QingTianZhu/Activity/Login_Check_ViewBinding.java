/*
 * Connects Login_Check to its layout. The constructor finds each required view in the given root,
 * casts it to the field's type and stores it in the target. It gives the five clickable views
 * debouncing listeners that all call target.onViewClicked. unbind reverses all of this: it nulls
 * the target's fields, removes the listeners and drops the target, so a second call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Login_Check_ViewBinding<T extends Login_Check> implements Unbinder {
  protected T target;

  /**
   * Own references to the clickable views, so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewImgBack;

  private View viewImgCloseCode;

  private View viewTvSendCode;

  private View viewLlNext;

  private View viewTvNotCode;

  @UiThread
  public Login_Check_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout. The
    // same view object then serves as both field and click source.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Code, "field 'mImgCloseCode' and method 'onViewClicked'");
    target.mImgCloseCode = Utils.castView(view, R.id.img_Close_Code, "field 'mImgCloseCode'", ImageView.class);
    viewImgCloseCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Send_Code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_Send_Code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The underline is bound as a plain View, so no cast is needed.
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    target.mTvMergeLoading = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Loading, "field 'mTvMergeLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_Next, "field 'mLlNext' and method 'onViewClicked'");
    target.mLlNext = Utils.castView(view, R.id.ll_Next, "field 'mLlNext'", LinearLayout.class);
    viewLlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onViewClicked'");
    target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
    viewTvNotCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mImgCloseCode = null;
    target.mTvSendCode = null;
    target.mVLine = null;
    target.mTvMergeLoading = null;
    target.mLlNext = null;
    target.mTvNotCode = null;
    target.mLlLinearlayout = null;

    // Listeners are removed through the saved references, since the target's fields are already
    // null at this point.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgCloseCode.setOnClickListener(null);
    viewImgCloseCode = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewLlNext.setOnClickListener(null);
    viewLlNext = null;
    viewTvNotCode.setOnClickListener(null);
    viewTvNotCode = null;

    this.target = null;
  }
}
