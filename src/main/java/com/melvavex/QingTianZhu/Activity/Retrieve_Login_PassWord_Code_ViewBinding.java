/*
 * Binds the views of the SMS code screen to the activity's fields and routes its clicks. The
 * constructor looks up each view by ID and casts it where a specific type is needed. For the five
 * clickable views it keeps a reference and installs a debouncing listener that calls
 * onViewClicked. unbind reverses this: it nulls every bound field, detaches the five listeners and
 * clears the target, so a second call throws IllegalStateException.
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

public class Retrieve_Login_PassWord_Code_ViewBinding<T extends Retrieve_Login_PassWord_Code> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View imgBackView;

  private View nextView;

  private View imgCloseCodeView;

  private View sendCodeView;

  private View notCodeView;

  @UiThread
  public Retrieve_Login_PassWord_Code_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this ID; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap does not run onViewClicked twice.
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
    imgCloseCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Send_Code, "field 'mTvSendCode' and method 'onViewClicked'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_Send_Code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mVLine is a plain View, so it is assigned without a cast.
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
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mImgCloseCode = null;
    target.mTvSendCode = null;
    target.mVLine = null;
    target.mTvNotCode = null;
    target.mTvMergeLoading = null;
    target.mLlNext = null;
    target.mLlLinearlayout = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // calling into the unbound activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseCodeView.setOnClickListener(null);
    imgCloseCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    notCodeView.setOnClickListener(null);
    notCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
