/*
 * A Banner that, on touch down, asks its parent to stop intercepting touches, so the banner keeps
 * the whole gesture. On touch up it lets the parent intercept again.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

public class MyBanner extends Banner {

	public MyBanner(Context context) {
		this(context,null);
	}

	public MyBanner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Called before super handles the event, so the parent's request flag is already
				// set for this same down event.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;

			case MotionEvent.ACTION_UP:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}

		return super.dispatchTouchEvent(ev);
	}
}
