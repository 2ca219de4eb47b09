/*
 * Binds Integral_Rule's back arrow. The constructor finds img_Back in the source view, throwing if
 * it is missing or is not an ImageView, stores it in mImgBack and attaches a debouncing listener
 * that calls onViewClicked.
 */
package com.melvavex.QingTianZhu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvavex.QingTianZhu.R;

public class Integral_Rule_ViewBinding<T extends Integral_Rule> implements Unbinder {
	protected T target;

	/**
	 * Kept so unbind can detach the listener after mImgBack is nulled.
	 */
	private View imgBackView;

	@UiThread
	public Integral_Rule_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_Back, "field 'mImgBack' and method 'onViewClicked'");
		target.mImgBack = Utils.castView(view, R.id.img_Back, "field 'mImgBack'", ImageView.class);
		imgBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind may run only once: it nulls the field, removes the listener and drops the target,
		// so a repeat call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mImgBack = null;

		imgBackView.setOnClickListener(null);
		imgBackView = null;

		this.target = null;
	}
}
