/*
 * Wires the views of an Enroll screen to its fields and click handler, and undoes that wiring
 * later. The constructor looks up each view by id inside source, casts it and stores it on target.
 * For six views it also installs a debounced listener that passes the clicked view to
 * target.onViewClicked. The views that carry a listener are kept in private fields so unbind can
 * detach them. unbind can succeed only once after construction.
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

public class Enroll_ViewBinding<T extends Enroll> implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the other five View fields below serve the
   * same purpose.
   */
  private View imgBackView;

  private View sendCodeView;

  private View notCodeView;

  private View closeCodeView;

  private View nextView;

  private View agreementView;

  @UiThread
  public Enroll_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable lookup, so it is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // Every listener forwards the clicked View, so the single onViewClicked handler can tell the
    // six sources apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Send_Code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_Send_Code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onViewClicked'");
    target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
    notCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Close_Code, "field 'mImgCloseCode' and method 'onViewClicked'");
    target.mImgCloseCode = Utils.castView(view, R.id.img_Close_Code, "field 'mImgCloseCode'", ImageView.class);
    closeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    // castView throws if the view under R.id.tv_Merge_Loading is not an ImageView.
    target.mTvMergeLoading = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Loading, "field 'mTvMergeLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_Next, "field 'mLlNext' and method 'onViewClicked'");
    target.mLlNext = Utils.castView(view, R.id.ll_Next, "field 'mLlNext'", LinearLayout.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement view has a click handler but no field on target, so only agreementView holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_Agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mVLine = null;
    target.mTvNotCode = null;
    target.mImgCloseCode = null;
    target.mLlLinearlayout = null;
    target.mTvMergeLoading = null;
    target.mLlNext = null;

    // Each listener captures target, so removing it breaks the reference from the view back to the
    // screen.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    notCodeView.setOnClickListener(null);
    notCodeView = null;
    closeCodeView.setOnClickListener(null);
    closeCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
