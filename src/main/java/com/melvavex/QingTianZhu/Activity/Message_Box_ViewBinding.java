/*
 * Connects the Message_Box layout to the activity's fields. The constructor looks up each view by
 * id, casts it and stores it on the target. For the six clickable views it also installs a
 * debouncing listener that forwards the click to target.onClick. It keeps those six views in its
 * own fields so that unbind can detach their listeners. unbind clears every target field and these
 * references, and throws if it is called a second time. Construction has to happen after the
 * layout is inflated, because a required lookup fails when an id is missing.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Message_Box_ViewBinding<T extends Message_Box> implements Unbinder {
	/**
	 * This holds the activity until unbind; a null value marks the bindings as cleared.
	 */
	protected T target;

	/**
	 * Each of these six fields holds one clickable view, kept only so that unbind can remove its
	 * listener.
	 */
	private View view2131820702;
	private View view2131821099;
	private View view2131821105;
	private View view2131821100;
	private View view2131821107;
	private View view2131821110;

	@UiThread
	public Message_Box_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names the field and the method, and it is used in the error that
		// findRequiredView raises when the id is not in the layout.
		view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onClick'");
		target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
		view2131820702 = view;
		// The debouncing listener drops rapid repeated clicks before forwarding the view to
		// onClick, where the switch on its id picks the action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_About_Us, "field 'mTvAboutUs' and method 'onClick'");
		target.mTvAboutUs = Utils.castView(view, R.id.tv_About_Us, "field 'mTvAboutUs'", TextView.class);
		view2131821099 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_Customer_Service, "field 'mLlCustomerService' and method 'onClick'");
		target.mLlCustomerService = Utils.castView(view, R.id.ll_Customer_Service, "field 'mLlCustomerService'", LinearLayout.class);
		view2131821105 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_Message_Announcement, "field 'mLlMessageAnnouncement' and method 'onClick'");
		target.mLlMessageAnnouncement = Utils.castView(view, R.id.ll_Message_Announcement, "field 'mLlMessageAnnouncement'", LinearLayout.class);
		view2131821100 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_Media_Coverage, "field 'mLlMediaCoverage' and method 'onClick'");
		target.mLlMediaCoverage = Utils.castView(view, R.id.ll_Media_Coverage, "field 'mLlMediaCoverage'", LinearLayout.class);
		view2131821107 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Views without click handling use findRequiredViewAsType, which looks up and casts in one
		// call, and no extra reference is kept for them.
		target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_Date, "field 'mTvDate'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_Activity_Center, "field 'mLlActivityCenter' and method 'onClick'");
		target.mLlActivityCenter = Utils.castView(view, R.id.ll_Activity_Center, "field 'mLlActivityCenter'", LinearLayout.class);
		view2131821110 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// These lookups run after the clickable ones, but order does not matter here since each
		// lookup is independent and every view exists once the layout is inflated.
		target.mTvMessageAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_Message_Announcement, "field 'mTvMessageAnnouncement'", TextView.class);
		target.mTvMediaCoverage = Utils.findRequiredViewAsType(source, R.id.tv_Media_Coverage, "field 'mTvMediaCoverage'", TextView.class);
		target.mTvActivityCenter = Utils.findRequiredViewAsType(source, R.id.tv_Activity_Center, "field 'mTvActivityCenter'", TextView.class);
		target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_Msg_Num, "field 'mTvMsgNum'", TextView.class);
		target.mImgInfo = Utils.findRequiredViewAsType(source, R.id.img_Info, "field 'mImgInfo'", ImageView.class);
		target.mTvDate01 = Utils.findRequiredViewAsType(source, R.id.tv_Date01, "field 'mTvDate01'", TextView.class);
		target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'mTvContent'", TextView.class);
		target.mTvDate02 = Utils.findRequiredViewAsType(source, R.id.tv_Date02, "field 'mTvDate02'", TextView.class);
		target.mTvDate03 = Utils.findRequiredViewAsType(source, R.id.tv_Date03, "field 'mTvDate03'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call finds target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields stops the activity from holding views past unbinding.
		target.mImgBack = null;
		target.mTvAboutUs = null;
		target.mLlCustomerService = null;
		target.mLlMessageAnnouncement = null;
		target.mLlMediaCoverage = null;
		target.mTvDate = null;
		target.mLlActivityCenter = null;
		target.mTvMessageAnnouncement = null;
		target.mTvMediaCoverage = null;
		target.mTvActivityCenter = null;
		target.mTvMsgNum = null;
		target.mImgInfo = null;
		target.mTvDate01 = null;
		target.mTvContent = null;
		target.mTvDate02 = null;
		target.mTvDate03 = null;

		// Each listener is removed before its reference is dropped, so the view no longer keeps a
		// listener that points at the target.
		view2131820702.setOnClickListener(null);
		view2131820702 = null;
		view2131821099.setOnClickListener(null);
		view2131821099 = null;
		view2131821105.setOnClickListener(null);
		view2131821105 = null;
		view2131821100.setOnClickListener(null);
		view2131821100 = null;
		view2131821107.setOnClickListener(null);
		view2131821107 = null;
		view2131821110.setOnClickListener(null);
		view2131821110 = null;

		// Clearing target last makes a later unbind call fail the null check above.
		this.target = null;
	}
}
