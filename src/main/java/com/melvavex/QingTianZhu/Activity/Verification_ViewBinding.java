/*
 * Connects the Verification screen to its layout: the constructor finds each view by id, casts it
 * and stores it in the matching field, then gives eight of those views a click listener that
 * forwards to target.onClick. The eight clickable views are also kept in private fields so that
 * unbind can remove their listeners. unbind nulls every field, detaches each listener and then
 * clears target. Because target is cleared, a second unbind call throws.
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

public class Verification_ViewBinding<T extends Verification> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks bindings that have already
   * been released.
   */
  protected T target;

  /**
   * Each clickable view is held here as well as in the target's field, so unbind can detach its
   * listener even though it nulls the target's fields first.
   */
  private View imgBackView;

  private View imgCloseIDNumberView;

  private View imgCloseCodeView;

  private View tvSendCodeView;

  private View tvNotCodeView;

  private View btModifyPasswordView;

  private View imgClosePayPasswordView;

  private View imgSwitchDisplayView;

  @UiThread
  public Verification_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description passed in names the field and method that need this view, so a layout
    // missing the id fails with a message that points at them.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, then passes the view to onClick, which picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler are looked up and cast in a single call, and no listener is
    // attached to them.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mEtIDNumber = Utils.findRequiredViewAsType(source, R.id.et_ID_Number, "field 'mEtIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_ID_Number, "field 'mImgCloseIDNumber' and method 'onClick'");
    target.mImgCloseIDNumber = Utils.castView(view, R.id.img_Close_ID_Number, "field 'mImgCloseIDNumber'", ImageView.class);
    imgCloseIDNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_Code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Send_Code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_Send_Code, "field 'mTvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Not_Code, "field 'mTvNotCode' and method 'onClick'");
    target.mTvNotCode = Utils.castView(view, R.id.tv_Not_Code, "field 'mTvNotCode'", TextView.class);
    tvNotCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Modify_Password, "field 'mBtModifyPassword' and method 'onClick'");
    target.mBtModifyPassword = Utils.castView(view, R.id.bt_Modify_Password, "field 'mBtModifyPassword'", Button.class);
    btModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_Service_Phone, "field 'mTvServicePhone'", TextView.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    target.mEtPayPassword = Utils.findRequiredViewAsType(source, R.id.et_Pay_Password, "field 'mEtPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Pay_Password, "field 'mImgClosePayPassword' and method 'onClick'");
    target.mImgClosePayPassword = Utils.castView(view, R.id.img_Close_Pay_Password, "field 'mImgClosePayPassword'", ImageView.class);
    imgClosePayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Switch_Display, "field 'mImgSwitchDisplay' and method 'onClick'");
    target.mImgSwitchDisplay = Utils.castView(view, R.id.img_Switch_Display, "field 'mImgSwitchDisplay'", ImageView.class);
    imgSwitchDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The code clear icon is bound last, but it is wired exactly like the others: it is required,
    // cast to an ImageView and forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.img_Close_Code, "field 'mImgCloseCode' and method 'onClick'");
    target.mImgCloseCode = Utils.castView(view, R.id.img_Close_Code, "field 'mImgCloseCode'", ImageView.class);
    imgCloseCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings so the views no longer point back to the activity; a caller that
   * overrides it must still call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below work on the
    // same reference.
    T target = this.target;
    // A second call throws instead of silently passing, because target was already nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvPhone = null;
    target.mEtIDNumber = null;
    target.mImgCloseIDNumber = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mTvNotCode = null;
    target.mBtModifyPassword = null;
    target.mTvServicePhone = null;
    target.mLlLinearlayout = null;
    target.mEtPayPassword = null;
    target.mImgClosePayPassword = null;
    target.mImgSwitchDisplay = null;
    target.mImgCloseCode = null;

    // Setting each listener to null removes the anonymous listener, which holds a reference to
    // target, from a view that may outlive this binder.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseIDNumberView.setOnClickListener(null);
    imgCloseIDNumberView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvNotCodeView.setOnClickListener(null);
    tvNotCodeView = null;
    btModifyPasswordView.setOnClickListener(null);
    btModifyPasswordView = null;
    imgClosePayPasswordView.setOnClickListener(null);
    imgClosePayPasswordView = null;
    imgSwitchDisplayView.setOnClickListener(null);
    imgSwitchDisplayView = null;
    imgCloseCodeView.setOnClickListener(null);
    imgCloseCodeView = null;

    this.target = null;
  }
}
