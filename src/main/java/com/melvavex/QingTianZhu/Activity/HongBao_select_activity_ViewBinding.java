/*
 * Connects the activity to its layout: each annotated field is looked up by id and cast to its
 * declared type. The seven clickable views get ButterKnife debouncing listeners that all forward
 * to the activity's single onClick, which tells them apart by view id. Those views are also kept
 * here so unbind can detach their listeners. unbind then clears the activity's fields and may run
 * only once.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.R;

public class HongBao_select_activity_ViewBinding<T extends HongBao_select_activity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View imgBackView;

  private View xuanzheBtnView;

  private View mergeHongBaoView;

  private View btHongbaoRuleView;

  private View affirmMergeView;

  private View hongbaoRadioView;

  private View jiaxiRadioView;

  /**
   * Looks up every view in source; if a required view is missing, the lookup fails with the given
   * field description instead of leaving a null field.
   */
  @UiThread
  public HongBao_select_activity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // For clickable views, the lookup and the cast are separate steps so the found View can be
    // stored and given a listener as well.
    view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener passes the click to doClick, which forwards it to the activity's
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.mVpHongBao = Utils.findRequiredViewAsType(source, R.id.vp_HongBao, "field 'mVpHongBao'", MyViewPager.class);
    view = Utils.findRequiredView(source, R.id.xuanz_hongbao_imageview, "field 'mXuanzheBtn' and method 'onClick'");
    target.mXuanzheBtn = Utils.castView(view, R.id.xuanz_hongbao_imageview, "field 'mXuanzheBtn'", ImageView.class);
    xuanzheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHongbaoNewImageView = Utils.findRequiredViewAsType(source, R.id.hongbao_hongdain_imagview, "field 'mHongbaoNewImageView'", ImageView.class);
    target.mJiaxiNewImageView = Utils.findRequiredViewAsType(source, R.id.jiaxiquan_hongdain_imagview, "field 'mJiaxiNewImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_Merge_HongBao, "field 'mTvMergeHongBao' and method 'onClick'");
    target.mTvMergeHongBao = Utils.castView(view, R.id.tv_Merge_HongBao, "field 'mTvMergeHongBao'", TextView.class);
    mergeHongBaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_hongbao_Rule, "field 'mBtHongbaoRule' and method 'onClick'");
    target.mBtHongbaoRule = Utils.castView(view, R.id.bt_hongbao_Rule, "field 'mBtHongbaoRule'", ImageView.class);
    btHongbaoRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Affirm_Merge, "field 'mBtAffirmMerge' and method 'onClick'");
    target.mBtAffirmMerge = Utils.castView(view, R.id.bt_Affirm_Merge, "field 'mBtAffirmMerge'", Button.class);
    affirmMergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlMerge = Utils.findRequiredViewAsType(source, R.id.ll_Merge, "field 'mLlMerge'", LinearLayout.class);
    target.mTvMergeMoney = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Money, "field 'mTvMergeMoney'", TextView.class);
    target.mTvLeastMoney = Utils.findRequiredViewAsType(source, R.id.tv_Least_Money, "field 'mTvLeastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.local_hongbao_btn, "field 'mHongbaoRadioButton' and method 'onClick'");
    target.mHongbaoRadioButton = Utils.castView(view, R.id.local_hongbao_btn, "field 'mHongbaoRadioButton'", RadioButton.class);
    hongbaoRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_jiaxiquan_btn, "field 'mJiaxiRadioButton' and method 'onClick'");
    target.mJiaxiRadioButton = Utils.castView(view, R.id.local_jiaxiquan_btn, "field 'mJiaxiRadioButton'", RadioButton.class);
    jiaxiRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the bindings in two passes: first the fields on the activity, then the listeners on the
   * stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later use of them in the activity fails with a
    // NullPointerException instead of reaching old views.
    target.mImgBack = null;
    target.mVpHongBao = null;
    target.mXuanzheBtn = null;
    target.mHongbaoNewImageView = null;
    target.mJiaxiNewImageView = null;
    target.mTvMergeHongBao = null;
    target.mBtHongbaoRule = null;
    target.mBtAffirmMerge = null;
    target.mLlMerge = null;
    target.mTvMergeMoney = null;
    target.mTvLeastMoney = null;
    target.mHongbaoRadioButton = null;
    target.mJiaxiRadioButton = null;

    // Each anonymous listener captured the activity, so removing it drops the view's reference
    // back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    xuanzheBtnView.setOnClickListener(null);
    xuanzheBtnView = null;
    mergeHongBaoView.setOnClickListener(null);
    mergeHongBaoView = null;
    btHongbaoRuleView.setOnClickListener(null);
    btHongbaoRuleView = null;
    affirmMergeView.setOnClickListener(null);
    affirmMergeView = null;
    hongbaoRadioView.setOnClickListener(null);
    hongbaoRadioView = null;
    jiaxiRadioView.setOnClickListener(null);
    jiaxiRadioView = null;
  }
}
