/*
 * Binds the five views of the Look_Big_Img layout to the activity's fields and sends clicks on the
 * back icon and the save button to target.onClick, which switches on the view id. It must run on
 * the UI thread against the inflated view. A missing or mistyped view fails with a message naming
 * the field. unbind nulls the fields and detaches both listeners, and throws if called twice.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Look_Big_Img_ViewBinding<T extends Look_Big_Img> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind can remove their listeners, which capture target.
   */
  private View backView;

  private View saveView;

  @UiThread
  public Look_Big_Img_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvImgName = Utils.findRequiredViewAsType(source, R.id.tv_Img_Name, "field 'mTvImgName'", TextView.class);
    target.mImgBigPicture = Utils.findRequiredViewAsType(source, R.id.img_Big_Picture, "field 'mImgBigPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_Save, "field 'mBtSave' and method 'onClick'");
    target.mBtSave = Utils.castView(view, R.id.bt_Save, "field 'mBtSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no cast or type check is done.
    target.mViewSeat = Utils.findRequiredView(source, R.id.view_Seat, "field 'mViewSeat'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvImgName = null;
    target.mImgBigPicture = null;
    target.mBtSave = null;
    target.mViewSeat = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Nulling target marks the bindings as cleared, so a later unbind throws.
    this.target = null;
  }
}
