/*
 * Connects the views of the reset-password screen to the fields of its target and routes clicks on
 * four of them to the target's single onViewClicked handler. The constructor looks up every view
 * by id in the given source, casts it to its field type and stores it. unbind later clears those
 * same fields and detaches the listeners. One binding serves one target, and unbind may run only
 * once.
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

/**
 * Keeps the four clickable views in fields of their own, so unbind can still detach their
 * listeners after the target's fields have been nulled.
 */
public class ResetTing_Login_PassWord_ViewBinding<T extends ResetTing_Login_PassWord> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewImgCloseLoginPassword;

  private View viewImgSwitchDisplay;

  private View viewLlComplete;

  @UiThread
  public ResetTing_Login_PassWord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source. The description string names
    // the field and the method, so the failure shows which binding was missing. castView likewise
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // A debouncing listener drops a click that arrives before the previous click's posted reset
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_Login_Password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onViewClicked'");
    target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
    viewImgCloseLoginPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onViewClicked'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    viewImgSwitchDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mVLine is bound with no cast, as a plain View.
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    target.mTvMergeLoading = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Loading, "field 'mTvMergeLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_Complete, "field 'mLlComplete' and method 'onViewClicked'");
    target.mLlComplete = Utils.castView(view, R.id.ll_Complete, "field 'mLlComplete'", LinearLayout.class);
    viewLlComplete = view;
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
    // A second unbind, or any unbind after clearing, fails here rather than dereferencing the
    // listener fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtLoginPassword = null;
    target.mImgCloseLoginPassword = null;
    target.mImgSwitchDisplay = null;
    target.mVLine = null;
    target.mTvMergeLoading = null;
    target.mLlComplete = null;
    target.mLlLinearlayout = null;

    // Removing each listener drops its reference to target, so these views no longer keep the
    // target reachable through them.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgCloseLoginPassword.setOnClickListener(null);
    viewImgCloseLoginPassword = null;
    viewImgSwitchDisplay.setOnClickListener(null);
    viewImgSwitchDisplay = null;
    viewLlComplete.setOnClickListener(null);
    viewLlComplete = null;

    this.target = null;
  }
}
