/*
 * Binds the red-packet selection screen's views from an inflated layout into fields of the target,
 * and sends clicks on four of them (back icon, merge label, confirm-merge button, rule icon) to
 * one handler, target.onViewClicked, which must tell them apart by the view it gets. The
 * constructor needs source to already hold every id it looks up. unbind undoes the work: it clears
 * the target's fields, removes the listeners and drops the target, so it can run only once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Pay_Select_HongBao_ViewBinding<T extends Pay_Select_HongBao> implements Unbinder {
  /**
   * Read by unbind to reach the fields it clears; set to null at the end of unbind, which is how a
   * second call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view, apart from clearing the
   * matching field on the target.
   */
  private View viewImgBack;

  private View viewTvMergeHongBao;

  private View viewBtHongbaoRule;

  private View viewBtAffirmMerge;

  @UiThread
  public Pay_Select_HongBao_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text only labels the IllegalStateException thrown when source has no view
    // with this id; castView throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops any click on a debounced view that arrives before the main
    // thread runs the re-enable it posts, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Merge_HongBao, "field 'mTvMergeHongBao' and method 'onViewClicked'");
    target.mTvMergeHongBao = Utils.castView(view, R.id.tv_Merge_HongBao, "field 'mTvMergeHongBao'", TextView.class);
    viewTvMergeHongBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list gets no listener, so unlike the clickable views it needs no stored view field for
    // cleanup.
    target.mRvSelectHongbao = Utils.findRequiredViewAsType(source, R.id.rv_Select_Hongbao, "field 'mRvSelectHongbao'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_Affirm_Merge, "field 'mBtAffirmMerge' and method 'onViewClicked'");
    target.mBtAffirmMerge = Utils.castView(view, R.id.bt_Affirm_Merge, "field 'mBtAffirmMerge'", Button.class);
    viewBtAffirmMerge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlMerge = Utils.findRequiredViewAsType(source, R.id.ll_Merge, "field 'mLlMerge'", LinearLayout.class);
    target.mTvMergeMoney = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Money, "field 'mTvMergeMoney'", TextView.class);
    target.mTvLeastMoney = Utils.findRequiredViewAsType(source, R.id.tv_Least_Money, "field 'mTvLeastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_hongbao_Rule, "field 'mBtHongbaoRule' and method 'onViewClicked'");
    target.mBtHongbaoRule = Utils.castView(view, R.id.bt_hongbao_Rule, "field 'mBtHongbaoRule'", ImageView.class);
    viewBtHongbaoRule = view;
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
    // A second unbind stops here, before it would call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgBack = null;
    target.mTvMergeHongBao = null;
    target.mRvSelectHongbao = null;
    target.mBtAffirmMerge = null;
    target.mLlMerge = null;
    target.mTvMergeMoney = null;
    target.mTvLeastMoney = null;
    target.mBtHongbaoRule = null;

    // Each listener captures target, so removing the listeners keeps the views from holding the
    // screen after unbind.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvMergeHongBao.setOnClickListener(null);
    viewTvMergeHongBao = null;
    viewBtAffirmMerge.setOnClickListener(null);
    viewBtAffirmMerge = null;
    viewBtHongbaoRule.setOnClickListener(null);
    viewBtHongbaoRule = null;

    // Done last, and only after the loop of resets, so the guard above trips on any later call.
    this.target = null;
  }
}
