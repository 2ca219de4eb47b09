/*
 * Part of the replacement of jeasonlzy's view-core (com.lzy.widget:view-core 0.1.x, which no
 * registry serves): a list for a page of VerticalSlide.
 */
package com.lzy.widget.vertical;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A RecyclerView that keeps a drag for itself while it can still scroll that way. */
public class VerticalRecyclerView extends RecyclerView {
    private float downY;

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? -1 : 1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
