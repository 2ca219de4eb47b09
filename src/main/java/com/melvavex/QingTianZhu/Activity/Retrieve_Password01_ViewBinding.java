/*
 * Connects Retrieve_Password01 to its layout. The constructor finds each required view in source,
 * casts it into the target's field and, for the three clickable views, installs a debouncing
 * listener that forwards to target.onClick. Those three views are also kept in private fields so
 * that unbind can detach their listeners. unbind nulls the target's fields and these references,
 * and a second call throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Retrieve_Password01_ViewBinding<T extends Retrieve_Password01> implements Unbinder {
  protected T target;

  private View backView;
  private View closeView;
  private View nextView;

  @UiThread
  public Retrieve_Password01_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    // castView checks the found view against ImageView, so a layout with the wrong widget type
    // fails here, with the field named in the message, instead of at first use.
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not reach
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone field has no click handler, so it is found and cast in one call and no extra
    // reference is kept.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_Phone_Number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close, "field 'mImgClose' and method 'onClick'");
    target.mImgClose = Utils.castView(view, R.id.img_Close, "field 'mImgClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Retrieve_Password_Next01, "field 'mBtRetrievePasswordNext01' and method 'onClick'");
    target.mBtRetrievePasswordNext01 = Utils.castView(view, R.id.bt_Retrieve_Password_Next01, "field 'mBtRetrievePasswordNext01'", Button.class);
    // nextView is the same object as the target's button field; it is kept only so that unbind can
    // remove the listener.
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mEtPhoneNumber = null;
    target.mImgClose = null;
    target.mBtRetrievePasswordNext01 = null;

    // Each listener is removed before its reference is dropped, so later clicks on these views no
    // longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Clearing target last makes any second call hit the check at the top.
    this.target = null;
  }
}
