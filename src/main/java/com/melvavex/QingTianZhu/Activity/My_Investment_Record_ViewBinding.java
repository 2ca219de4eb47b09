/*
 * Connects My_Investment_Record to its layout. The constructor finds the three required views by
 * id and casts them into the activity's fields. The back image and the look-project text each get
 * a debouncing click listener that passes the clicked view to onViewClicked. unbind undoes this by
 * clearing the fields, detaching both listeners and dropping the target.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class My_Investment_Record_ViewBinding<T extends My_Investment_Record> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call to unbind is detected.
   */
  protected T target;

  private View imgBackView;

  private View lookProjectView;

  @UiThread
  public My_Investment_Record_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so the layout
    // must contain all three views.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvInvestmentMemo = Utils.findRequiredViewAsType(source, R.id.rv_Investment_Memo, "field 'mRvInvestmentMemo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_Look_Project, "field 'mTvLookProject' and method 'onViewClicked'");
    target.mTvLookProject = Utils.castView(view, R.id.tv_Look_Project, "field 'mTvLookProject'", TextView.class);
    lookProjectView = view;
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
    // A second call stops here, before it can reach the listener fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mRvInvestmentMemo = null;
    target.mTvLookProject = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lookProjectView.setOnClickListener(null);
    lookProjectView = null;

    this.target = null;
  }
}
