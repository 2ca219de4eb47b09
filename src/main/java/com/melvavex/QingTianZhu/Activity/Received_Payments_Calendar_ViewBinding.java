/*
 * Wires the views of Received_Payments_Calendar to its fields and click handler. The constructor
 * looks up each required view by id and casts it into the target's field; for the four clickable
 * views it also attaches a debouncing listener that forwards to onViewClicked. References to those
 * four views are kept so unbind can detach their listeners after clearing every bound field.
 * unbind may run once, because a second call finds target null and throws.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.melvavex.QingTianZhu.R;

public class Received_Payments_Calendar_ViewBinding<T extends Received_Payments_Calendar> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so unbind can remove the click listeners.
   */
  private View viewImgBack;

  private View viewCkToday;

  private View viewImgTheLeft;

  private View viewImgTheRight;

  @UiThread
  public Received_Payments_Calendar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so a missing id fails with a readable
    // message.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // Debouncing keeps rapid repeated taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_The_Left, "field 'mImgTheLeft' and method 'onViewClicked'");
    target.mImgTheLeft = Utils.castView(view, R.id.img_The_Left, "field 'mImgTheLeft'", ImageView.class);
    viewImgTheLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_The_Right, "field 'mImgTheRight' and method 'onViewClicked'");
    target.mImgTheRight = Utils.castView(view, R.id.img_The_Right, "field 'mImgTheRight'", ImageView.class);
    viewImgTheRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step, with no reference kept.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvToDay = Utils.findRequiredViewAsType(source, R.id.tv_ToDay, "field 'mTvToDay'", TextView.class);
    target.mRvCalendarProjectList = Utils.findRequiredViewAsType(source, R.id.rv_Calendar_ProjectList, "field 'mRvCalendarProjectList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ck_Today, "field 'mCkToday' and method 'onViewClicked'");
    target.mCkToday = Utils.castView(view, R.id.ck_Today, "field 'mCkToday'", CheckBox.class);
    viewCkToday = view;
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
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mImgTheLeft = null;
    target.mImgTheRight = null;
    target.mCalendarView = null;
    target.mTvToDay = null;
    target.mRvCalendarProjectList = null;
    target.mCkToday = null;

    // Listeners are detached so the views no longer hold callbacks into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgTheLeft.setOnClickListener(null);
    viewImgTheLeft = null;
    viewImgTheRight.setOnClickListener(null);
    viewImgTheRight = null;
    viewCkToday.setOnClickListener(null);
    viewCkToday = null;

    // Cleared last, which is what makes a later unbind call throw.
    this.target = null;
  }
}
