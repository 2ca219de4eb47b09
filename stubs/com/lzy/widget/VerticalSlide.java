/*
 * Replacement of VerticalSlide from jeasonlzy's view-core (com.lzy.widget:view-core 0.1.x, which
 * no registry serves): two pages, one above the other, changed by dragging.
 */
package com.lzy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Holds two children, each as large as this view. Dragging up at the end of the first page shows
 * the second; dragging down at the top of the second shows the first again. The listener hears
 * each change of page.
 */
public class VerticalSlide extends ViewGroup {
    private final Scroller scroller;
    private final int touchSlop;
    private final int threshold;
    private OnShowNextPageListener listener;
    private int page;
    private float downY, lastY;
    private boolean dragging;

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnShowNextPageListener(OnShowNextPageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        if (scroller.isFinished()) scrollTo(0, page * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsDrag(ev);
                lastY = ev.getY();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) dragging = startsDrag(ev);
                if (dragging) {
                    int y = getScrollY() - (int) (ev.getY() - lastY);
                    scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int offset = getScrollY() - page * getHeight();
                    if (page == 0 && offset > threshold) showPage(1);
                    else if (page == 1 && offset < -threshold) showPage(0);
                    else showPage(page);
                }
                dragging = false;
                return true;
        }
        return true;
    }

    /** A drag starts when it leaves the page past its end: up on the first page, down on the second. */
    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (getChildCount() < 2 || Math.abs(dy) <= touchSlop) return false;
        if (page == 0 && dy < 0) return !canScroll(getChildAt(0), 1, ev.getX(), ev.getY() + getScrollY());
        if (page == 1 && dy > 0) return !canScroll(getChildAt(1), -1, ev.getX(), ev.getY() + getScrollY());
        return false;
    }

    /** Whether the view at (x, y) of {@code view}'s parent, or one inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE || x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float cx = x - view.getLeft() + view.getScrollX();
            float cy = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScroll(group.getChildAt(i), direction, cx, cy)) return true;
            }
        }
        return false;
    }

    private void showPage(int target) {
        if (target != page) {
            page = target;
            if (listener != null) {
                if (target == 1) listener.onShowNextPage();
                else listener.onShowPreviousPage();
            }
        }
        scroller.startScroll(0, getScrollY(), 0, target * getHeight() - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /** Hears the change to the second page and back to the first. */
    public interface OnShowNextPageListener {
        void onShowPreviousPage();

        void onShowNextPage();
    }
}
