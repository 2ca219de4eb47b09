/*
 * A ScrollView that forwards every change of its scroll position, with the new and previous
 * offsets, to one optional ScrollListener.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public interface ScrollListener {
        /**
         * x and y are the new scroll offsets and oldX and oldY the previous ones, in pixels;
         * scrollView is always this view.
         */
        void onScrolled(ScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollListener scrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 滑动距离发生变化时会触发此调用
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener!=null){
            //对外触发事件
            scrollListener.onScrolled(MyScrollView.this, l, t, oldl, oldt);
        }
    }

    /**
     * A later call replaces the earlier listener, and null stops the notifications.
     */
    public void setOnScrollChangedListener(ScrollListener scrollChangedListener) {
        scrollListener = scrollChangedListener;
    }
}
