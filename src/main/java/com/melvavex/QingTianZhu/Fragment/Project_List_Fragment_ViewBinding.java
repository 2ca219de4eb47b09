/*
 * Binds the pager and sort image of a Project_List_Fragment, and routes clicks from the sort image
 * and the three tab buttons to target.onClick(v). Each clickable view is kept in its own field, so
 * unbind can detach its listener; the three buttons themselves are not stored on the target.
 * unbind nulls the target's two fields, clears all four listeners and throws IllegalStateException
 * if called again.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.R;

/**
 * 理财列表
 *
 */
public class Project_List_Fragment_ViewBinding<T extends Project_List_Fragment> implements Unbinder {
  protected T target;

  private View viewImgSort;

  private View viewQuanbu;

  private View viewZaishouzhong;

  private View viewShouqing;

  @UiThread
  public Project_List_Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", MyViewPager.class);
    // The sort image is both a field and a click source, so it is looked up once untyped, then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_Sort, "field 'mImgSort' and method 'onClick'");
    target.mImgSort = Utils.castView(view, R.id.img_Sort, "field 'mImgSort'", ImageView.class);
    viewImgSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, because onClick chooses its branch by view.getId().
        target.onClick(v);
      }
    });
    // Only the listener needs this button, so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.local_quanbu_btn, "method 'onClick'");
    viewQuanbu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_zaishouzhong_btn, "method 'onClick'");
    viewZaishouzhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_shouqing_btn, "method 'onClick'");
    viewShouqing = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mImgSort = null;

    // Listeners are cleared through the stored views, because the target's own fields are already
    // null at this point.
    viewImgSort.setOnClickListener(null);
    viewImgSort = null;
    viewQuanbu.setOnClickListener(null);
    viewQuanbu = null;
    viewZaishouzhong.setOnClickListener(null);
    viewZaishouzhong = null;
    viewShouqing.setOnClickListener(null);
    viewShouqing = null;

    this.target = null;
  }
}
