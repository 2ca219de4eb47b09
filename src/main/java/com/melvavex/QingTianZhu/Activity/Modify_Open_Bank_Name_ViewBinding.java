/*
 * Connects a Modify_Open_Bank_Name instance to its layout. The constructor finds four views under
 * the given root, assigns them to the target's fields, and routes clicks on three of them to the
 * target's onClick. unbind clears those fields, detaches the three listeners and drops the target,
 * and it throws IllegalStateException if called again.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Modify_Open_Bank_Name_ViewBinding<T extends Modify_Open_Bank_Name> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach listeners after the target's fields are cleared.
   */
  private View viewImgBack;

  private View viewTvSave;

  private View viewImgCloseBankName;

  @UiThread
  public Modify_Open_Bank_Name_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Debounced listener: a tap arriving before the previous click's re-enable task has run on the
    // main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_Save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text field takes no clicks, so only its field is set.
    target.mEtOpenBankName = Utils.findRequiredViewAsType(source, R.id.et_Open_Bank_Name, "field 'mEtOpenBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Close_Bank_Name, "field 'mImgCloseBankName' and method 'onClick'");
    target.mImgCloseBankName = Utils.castView(view, R.id.img_Close_Bank_Name, "field 'mImgCloseBankName'", ImageView.class);
    viewImgCloseBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call stops here, before any null view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvSave = null;
    target.mEtOpenBankName = null;
    target.mImgCloseBankName = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewImgCloseBankName.setOnClickListener(null);
    viewImgCloseBankName = null;

    this.target = null;
  }
}
