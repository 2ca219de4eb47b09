/*
 * Attaches the views of Login_One's layout to its fields and sends clicks on the close, clear and
 * Next views to onViewClicked; unbind undoes all of it. The constructor looks up each id under
 * source and throws if a view is missing or of the wrong type. The three clickable views are also
 * kept here, so unbind can remove their listeners. unbind works once, and a second call throws
 * IllegalStateException.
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

public class Login_One_ViewBinding<T extends Login_One> implements Unbinder {
  protected T target;

  /**
   * These three fields exist only so unbind can detach each view's click listener.
   */
  private View imgCloseView;

  private View imgEliminateView;

  private View llNextView;

  @UiThread
  public Login_One_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the exception thrown
    // when the id is absent under source.
    view = Utils.findRequiredView(source, R.id.img_Close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_Close, "field 'mImgClose'", ImageView.class);
    imgCloseView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_Phone_Number, "field 'mEtPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_Eliminate, "field 'mImgEliminate' and method 'onViewClicked'");
    target.mImgEliminate = Utils.castView(view, R.id.img_Eliminate, "field 'mImgEliminate'", ImageView.class);
    imgEliminateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVLine = Utils.findRequiredView(source, R.id.v_Line, "field 'mVLine'");
    target.mTvAffirmMerge = Utils.findRequiredViewAsType(source, R.id.tv_Affirm_Merge, "field 'mTvAffirmMerge'", TextView.class);
    target.mTvMergeLoading = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Loading, "field 'mTvMergeLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_Next, "field 'mLlNext' and method 'onViewClicked'");
    target.mLlNext = Utils.castView(view, R.id.ll_Next, "field 'mLlNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_linearlayout, "field 'mLlLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mImgClose = null;
    target.mEtPhoneNumber = null;
    target.mImgEliminate = null;
    target.mVLine = null;
    target.mTvAffirmMerge = null;
    target.mTvMergeLoading = null;
    target.mLlNext = null;
    target.mLlLinearlayout = null;

    // Removing the listeners stops the views holding the anonymous classes that still reference
    // target.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgEliminateView.setOnClickListener(null);
    imgEliminateView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;

    this.target = null;
  }
}
