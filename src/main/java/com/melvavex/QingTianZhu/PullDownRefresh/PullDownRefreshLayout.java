package com.melvavex.QingTianZhu.PullDownRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh container that lets a mostly sideways drag reach its children instead of
 * starting a pull.
 */
public class PullDownRefreshLayout extends PtrFrameLayout {

    private boolean disallowIntercept = false;
    private boolean isHorizontalScroll = false;
    /**
     * The direction is fixed once per gesture by the first scroll step and reset to undetermined
     * on ACTION_UP or ACTION_CANCEL.
     */
    private boolean isDirectionUndetermined = true;
    private GestureDetector gestureDetector;

    public PullDownRefreshLayout(Context context) {
        super(context);
        initView();
    }

    public PullDownRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullDownRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Called from every constructor, so the detector exists before the first touch reaches
     * dispatchTouchEvent.
     */
    public void initView() {
        gestureDetector = new GestureDetector(getContext(),gestureListener);
        RefreshHeader header = new RefreshHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true keeps the detector tracking the gesture, so it goes on to report
            // scroll steps.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 只在一次触摸的第一次滑动时确定方向
            if(Math.abs(distanceX) > Math.abs(distanceY)) {
                // Only the first step sets the flags. A drag that starts sideways stays horizontal
                // even if it later turns vertical.
                if(isDirectionUndetermined) {
                    isHorizontalScroll = true;
                    isDirectionUndetermined = false;
                }
                return true;
            }
            else {
                // Equal horizontal and vertical distances count as vertical.
                if(isDirectionUndetermined) {
                    isHorizontalScroll = false;
                    isDirectionUndetermined = false;
                }
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // gestureDetector.onTouchEvent is the leftmost operand below, so it runs for every non-up,
        // non-cancel event; placing it after the flag checks would stop direction detection.
        boolean retVal;
        if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // The flags are cleared before the up or cancel event is passed on, so the next
            // gesture starts undetermined.
            isDirectionUndetermined = true;
            isHorizontalScroll = false;
            disallowIntercept = false;
            retVal = super.dispatchTouchEvent(ev);
        }
        else {
            // 横向滑动时绕过下拉刷新的处理，直接交给子视图
            if(gestureDetector.onTouchEvent(ev) && disallowIntercept && isHorizontalScroll){
                retVal =  dispatchTouchEventSupper(ev);
            }
            else if(isHorizontalScroll){
                retVal = dispatchTouchEventSupper(ev);
            }
            else {
                // Undetermined and vertical gestures go through normal pull-to-refresh handling.
                retVal = super.dispatchTouchEvent(ev);
            }
        }
        return retVal;
    }

    /**
     * 父布局选择是否拦截事件
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Records the child's request for dispatchTouchEvent; ACTION_UP or ACTION_CANCEL clears it again.
        disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }


}
