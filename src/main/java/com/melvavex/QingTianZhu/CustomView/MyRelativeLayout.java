/*
 * Lets the user drag its RelativeLayout child vertically, anywhere from the parent's top down to
 * 230 pixels below its laid-out top. On release the child slides back open or down closed, and
 * SlideListener is told which. onFinishInflate picks the child, onLayout records restTop,
 * onTouchEvent feeds events to a ViewDragHelper, and computeScroll keeps the settling animation
 * running frame by frame.
 */
package com.melvavex.QingTianZhu.CustomView;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    /**
     * 滑动状态监听器
     */
    public interface SlideListener {
        //展开
        void onExpanded();

        //收起
        void onCollapsed();
    }

    /**
     * Must be set before the first release, because onViewReleased calls it without a null check.
     */
    private SlideListener slideListener;

    private View draggableView;

    private ViewDragHelper dragHelper;

    /**
     * Top of the draggable child as laid out; clamping and the release decision are both measured
     * from it.
     */
    private int restTop;

    public MyRelativeLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // If several children are RelativeLayouts the last one is used; at least one is
            // required, because onLayout reads draggableView's top.
            if (getChildAt(i) instanceof RelativeLayout) {
                draggableView = getChildAt(i);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //初始化可拖拽的view的位置，即刚开始展开时候该view的top位置
        restTop = draggableView.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //把触摸事件传递给ViewDragHelper来处理
        dragHelper.processTouchEvent(event);
        // Returning true claims every gesture that reaches this view, so the helper receives the
        // whole event stream from the down event on.
        return true;
    }

    /**
     * 初始化dragHelper
     */
    private void initDragHelper() {
        //ViewDragHelper初始化
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            //何时开始检测触摸事件
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                //如果当前触摸的child是可拖拽的view，则开始追踪该view，并返回true，否则返回false
                return child == draggableView;
            }

            //当拖拽到达边界时，处理边界
            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // With restTop 100, a drag to top -20 is held at 0, a drag to 150 passes through,
                // and a drag to 400 is held at 330.
                if (top < restTop) {//如果top小于初始位置，则顶部边界不小于0

                    return top < 0 ? 0 : top;
                } else {
                    return top > restTop + 230 ? restTop + 230 : top;//顶部边界不超过初始位置+230
                }
            }

            /**
             * 手指释放被拖拽的view时回调，自动展开或者收起view
             */
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                super.onViewReleased(releasedChild, xvel, yvel);
                //被拖拽view的top小于初始top+100时展开该视图，否则收起该view
                if (draggableView.getTop() < restTop + 100) {
                    slideListener.onExpanded();//对外提供展开的事件
                    dragHelper.smoothSlideViewTo(draggableView, 0, restTop);
                    //手动重绘视图，让动画持续直到视图移动到目标位置
                    ViewCompat.postInvalidateOnAnimation(MyRelativeLayout.this);
                } else {
                    slideListener.onCollapsed();//对外提供收起的事件
                    dragHelper.smoothSlideViewTo(draggableView, 0, restTop + 230);
                    ViewCompat.postInvalidateOnAnimation(MyRelativeLayout.this);
                }
            }
        });
    }

    @Override
    public void computeScroll() {
        //如果动画还没结束，则继续让视图滑动
        if (dragHelper.continueSettling(true)) {
            // Keeps requesting frames until the helper reports the settle has finished.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setOnSlideTopListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }
}
