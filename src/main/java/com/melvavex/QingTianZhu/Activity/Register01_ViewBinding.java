/*
 * Connects Register01's annotated fields and click handler to the views of an inflated layout. The
 * constructor looks up each id under source and fails if it is missing or of the wrong type, then
 * stores the view in the target's field. For the five clickable ids it also attaches a listener
 * that forwards to target.onClick. unbind reverses all of this: it nulls every view field, removes
 * the listeners and drops the target, so it can succeed only once.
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

public class Register01_ViewBinding<T extends Register01> implements Unbinder {
  protected T target;

  /**
   * The clickable views are also kept here, so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewImgBack;

  private View viewImgEliminate;

  private View viewBtRegister01;

  private View viewTvServiceAgreement;

  private View viewTvInvitation;

  @UiThread
  public Register01_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run onClick twice, for example sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_Phone_Number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Eliminate, "field 'mImgEliminate' and method 'onClick'");
    target.mImgEliminate = Utils.castView(view, R.id.img_Eliminate, "field 'mImgEliminate'", ImageView.class);
    viewImgEliminate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Register01, "field 'mBtRegister01' and method 'onClick'");
    target.mBtRegister01 = Utils.castView(view, R.id.bt_Register01, "field 'mBtRegister01'", Button.class);
    viewBtRegister01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Service_Agreement, "field 'mTvServiceAgreement' and method 'onClick'");
    target.mTvServiceAgreement = Utils.castView(view, R.id.tv_Service_Agreement, "field 'mTvServiceAgreement'", TextView.class);
    viewTvServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_Invitation, "field 'mTvInvitation' and method 'onClick'");
    target.mTvInvitation = Utils.castView(view, R.id.tv_Invitation, "field 'mTvInvitation'", TextView.class);
    viewTvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtInvitation = Utils.findRequiredViewAsType(source, R.id.et_Invitation, "field 'mEtInvitation'", EditText.class);
    // mVLine is declared as a plain View, so no cast is needed.
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mEtPhoneNumber = null;
    target.mImgEliminate = null;
    target.mBtRegister01 = null;
    target.mTvServiceAgreement = null;
    target.mLlLinearlayout = null;
    target.mTvInvitation = null;
    target.mEtInvitation = null;
    target.mVLine = null;

    // Listeners are removed through the kept views, since the target's matching fields were nulled
    // just above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEliminate.setOnClickListener(null);
    viewImgEliminate = null;
    viewBtRegister01.setOnClickListener(null);
    viewBtRegister01 = null;
    viewTvServiceAgreement.setOnClickListener(null);
    viewTvServiceAgreement = null;
    viewTvInvitation.setOnClickListener(null);
    viewTvInvitation = null;

    this.target = null;
  }
}
