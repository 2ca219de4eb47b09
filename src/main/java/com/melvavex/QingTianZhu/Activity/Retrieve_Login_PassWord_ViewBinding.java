/*
 * Binds the views of the phone-entry recovery screen using the same pattern. Each view is found by
 * ID and cast to its type. The three clickable views (back, clear and next) get debouncing
 * listeners that forward to onViewClicked. unbind nulls the eight fields, removes those three
 * listeners and clears the target, so calling it twice throws IllegalStateException.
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

public class Retrieve_Login_PassWord_ViewBinding<T extends Retrieve_Login_PassWord> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  private View imgBackView;

  private View imgCloseLoginPasswordView;

  private View nextView;

  @UiThread
  public Retrieve_Login_PassWord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no img_Back; the message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mEtPhoneNuber is bound as an EditText and gets no click handling.
    target.mEtPhoneNuber = Utils.findRequiredViewAsType(source, R.id.et_Phone_Number, "field 'mEtPhoneNuber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword' and method 'onViewClicked'");
    target.mImgCloseLoginPassword = Utils.castView(view, R.id.img_Close_Login_Password, "field 'mImgCloseLoginPassword'", ImageView.class);
    imgCloseLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    // mTvAffirmMerge and mTvMergeLoading are display-only; neither gets a listener.
    target.mTvAffirmMerge = Utils.findRequiredViewAsType(source, R.id.tv_Affirm_Merge, "field 'mTvAffirmMerge'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mEtPhoneNuber = null;
    target.mImgCloseLoginPassword = null;
    target.mVLine = null;
    target.mLlLinearlayout = null;
    target.mTvAffirmMerge = null;
    target.mTvMergeLoading = null;
    target.mLlNext = null;

    // Only the three views that received listeners are detached here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseLoginPasswordView.setOnClickListener(null);
    imgCloseLoginPasswordView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
