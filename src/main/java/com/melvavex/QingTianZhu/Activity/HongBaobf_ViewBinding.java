/*
 * Connects HongBaobf's annotated fields to views inside a given source view, and routes clicks on
 * four of them to target.onClick. The constructor looks up each id with ButterKnife's
 * required-view helpers, which throw if a view is missing or has the wrong type, and stores the
 * result in the target. For the four clickable ids it also keeps the view in its own field and
 * attaches a DebouncingOnClickListener. unbind nulls all nine target fields, detaches the four
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.CustomView.MyViewPager;
import com.melvavex.QingTianZhu.R;

public class HongBaobf_ViewBinding<T extends HongBaobf> implements Unbinder {
	protected T target;

	/**
	 * Clickable views kept so that unbind can detach their listeners after the target's fields are
	 * nulled.
	 */
	private View imgBackView;
	private View hongbaoRuleView;
	private View mergeHongBaoView;
	private View affirmMergeView;

	@UiThread
	public HongBaobf_ViewBinding(final T target, View source) {
		this.target = target;

		// Reused for each clickable lookup; the description string names the field and method for
		// the error message.
		View view;
		view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
		target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
		imgBackView = view;
		// Every listener forwards the clicked view to the same onClick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Views without a click handler are looked up and cast in one step and are not kept here.
		target.mVpHongBao = Utils.findRequiredViewAsType(source, R.id.vp_HongBao, "field 'mVpHongBao'", MyViewPager.class);
		view = Utils.findRequiredView(source, R.id.bt_hongbao_Rule, "field 'mBtHongbaoRule' and method 'onClick'");
		target.mBtHongbaoRule = Utils.castView(view, R.id.bt_hongbao_Rule, "field 'mBtHongbaoRule'", ImageView.class);
		hongbaoRuleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTabHongBao = Utils.findRequiredViewAsType(source, R.id.tab_HongBao, "field 'mTabHongBao'", TabLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_Merge_HongBao, "field 'mTvMergeHongBao' and method 'onClick'");
		target.mTvMergeHongBao = Utils.castView(view, R.id.tv_Merge_HongBao, "field 'mTvMergeHongBao'", TextView.class);
		mergeHongBaoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_Affirm_Merge, "field 'mBtAffirmMerge' and method 'onClick'");
		target.mBtAffirmMerge = Utils.castView(view, R.id.bt_Affirm_Merge, "field 'mBtAffirmMerge'", Button.class);
		affirmMergeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mLlMerge = Utils.findRequiredViewAsType(source, R.id.ll_Merge, "field 'mLlMerge'", LinearLayout.class);
		target.mTvMergeMoney = Utils.findRequiredViewAsType(source, R.id.tv_Merge_Money, "field 'mTvMergeMoney'", TextView.class);
		target.mTvLeastMoney = Utils.findRequiredViewAsType(source, R.id.tv_Least_Money, "field 'mTvLeastMoney'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since target is nulled at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mImgBack = null;
		target.mVpHongBao = null;
		target.mBtHongbaoRule = null;
		target.mTabHongBao = null;
		target.mTvMergeHongBao = null;
		target.mBtAffirmMerge = null;
		target.mLlMerge = null;
		target.mTvMergeMoney = null;
		target.mTvLeastMoney = null;

		// Listeners are removed too, because each one holds the activity through the captured
		// target.
		imgBackView.setOnClickListener(null);
		imgBackView = null;
		hongbaoRuleView.setOnClickListener(null);
		hongbaoRuleView = null;
		mergeHongBaoView.setOnClickListener(null);
		mergeHongBaoView = null;
		affirmMergeView.setOnClickListener(null);
		affirmMergeView = null;

		this.target = null;
	}
}
