/*
 * A ViewPager whose swiping can be switched off. After setScanScroll(false) it neither intercepts
 * nor handles touches, so swipes no longer turn pages. Code that calls setCurrentItem is not
 * checked against this flag.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 描述: 自定义ViewPager，实现滚动禁止功能
 */
public class MyViewPager extends ViewPager {
    /**
     * Starts true, giving normal ViewPager behaviour.
     */
    private boolean scanEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动可用
     *
     * @param scanEnabled
     */
    public void setScanScroll(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled this returns false, leaving the event unconsumed, so the pager does not
        // page.
        if (scanEnabled) {
            return super.onTouchEvent(ev);
        }
        /** return false，使滑动无效 */
        return scanEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (scanEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Returning false from interception lets events keep flowing to child views, so children
        // can still handle taps and swipes while paging is off.
        return scanEnabled;
    }
}
