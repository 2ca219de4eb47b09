/*
 * ButterKnife view binding for Money_Detailed: it finds the back icon, list, filter label and
 * toolbar by id and fills the activity's fields. Clicks on the back icon and the filter label go
 * through debouncing listeners to the activity's onClick, which switches on the view id. unbind()
 * nulls those fields, detaches both listeners, and throws if it is called again.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Money_Detailed_ViewBinding<T extends Money_Detailed> implements Unbinder {
  protected T target;

  private View viewImgBack;

  private View viewTvFilter;

  @UiThread
  public Money_Detailed_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view makes findRequiredView fail at once; the message names the field and method
    // bound to this id.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRvMoneyDetailed = Utils.findRequiredViewAsType(source, R.id.rv_Money_Detailed, "field 'mRvMoneyDetailed'", RecyclerView.class);
    // The filter label is kept in viewTvFilter so unbind can remove its listener after the
    // activity field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_Filter, "field 'mTvFilter' and method 'onClick'");
    target.mTvFilter = Utils.castView(view, R.id.tv_Filter, "field 'mTvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_Bar, "field 'mToolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mRvMoneyDetailed = null;
    target.mTvFilter = null;
    target.mToolBar = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;

    this.target = null;
  }
}
