/*
 * Connects Shipping_Address's views to its fields by resource ID, and sends clicks on four of them
 * to onViewClicked. The constructor looks each view up inside the source view. A view that is
 * missing or has the wrong type fails with an error that includes the given description. unbind
 * undoes the work: it nulls every field and detaches the four click listeners, and it can run only
 * once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Shipping_Address_ViewBinding<T extends Shipping_Address> implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, which clears it to mark the binding as
   * finished.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewImgBack;

  private View viewBtAddAddress;

  private View viewTvEdit;

  private View viewTvDelete;

  @UiThread
  public Shipping_Address_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view isn't a ViewSwitcher; the
    // quoted text names the field in that error.
    target.mMViewSwitcher = Utils.findRequiredViewAsType(source, R.id.mViewSwitcher, "field 'mMViewSwitcher'", ViewSwitcher.class);
    // For clickable views, the view is found once, then cast into the field and kept for listener
    // removal, using the same reference.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after the previous
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Add_Address, "field 'mBtAddAddress' and method 'onViewClicked'");
    target.mBtAddAddress = Utils.castView(view, R.id.bt_Add_Address, "field 'mBtAddAddress'", Button.class);
    viewBtAddAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_Edit, "field 'mTvEdit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_Delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three text views only display data, so they are bound without listeners.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'mTvPhone'", TextView.class);
    target.mTvDetailedAddress = Utils.findRequiredViewAsType(source, R.id.tv_Detailed_Address, "field 'mTvDetailedAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMViewSwitcher = null;
    target.mImgBack = null;
    target.mBtAddAddress = null;
    target.mTvEdit = null;
    target.mTvDelete = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDetailedAddress = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which in turn
    // reference the target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtAddAddress.setOnClickListener(null);
    viewBtAddAddress = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;

    this.target = null;
  }
}
