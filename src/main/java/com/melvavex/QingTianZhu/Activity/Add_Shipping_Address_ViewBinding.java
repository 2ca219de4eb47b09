/*
 * Connects an Add_Shipping_Address activity to its layout. The constructor looks up each required
 * view in the source view and stores it in the target's fields. Clicks on the back image, the save
 * text, the area input and the area row all go to the target's single onViewClicked handler. Those
 * four clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind may run only once after binding; a second call throws because target is cleared at the
 * end of the first.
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

public class Add_Shipping_Address_ViewBinding<T extends Add_Shipping_Address> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View viewImgBack;

  private View viewTvSave;

  private View viewEtArea;

  private View viewLlArea;

  @UiThread
  public Add_Shipping_Address_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: the description string names the field and the method for the error
    // raised if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener suppresses rapid repeat clicks, and each of the four listeners
    // passes the clicked view so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_Save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_Area, "field 'mEtArea' and method 'onViewClicked'");
    target.mEtArea = Utils.castView(view, R.id.et_Area, "field 'mEtArea'", EditText.class);
    viewEtArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'mEtAddress'", EditText.class);
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_Area, "field 'mLlArea' and method 'onViewClicked'");
    target.mLlArea = Utils.castView(view, R.id.ll_Area, "field 'mLlArea'", LinearLayout.class);
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvSave = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtArea = null;
    target.mEtAddress = null;
    target.mLlLinearlayout = null;
    target.mLlArea = null;
    target.mTvTitle = null;

    // Clearing each listener drops the view's reference to the anonymous listener, which holds the
    // target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewEtArea.setOnClickListener(null);
    viewEtArea = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;

    this.target = null;
  }
}
