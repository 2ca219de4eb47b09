/*
 * Resizes an activity's content view to the part of the window the soft keyboard leaves visible.
 * attach registers a global-layout listener on the first child of the content frame. On each
 * layout pass the listener measures the visible display frame and, when its height has changed,
 * sets the child's height to either that visible height or the full root height. The instance is
 * reachable only through that listener.
 */
package com.melvavex.QingTianZhu.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决全屏模式下键盘遮挡问题
 */

public class SoftKeyboardAdjuster {
    /**
     * 上一次看到的可见界面高度（已去除软键盘弹起、隐藏部分）
     */
    private int lastVisibleHeight;
    /**
     * 主界面的布局
     */
    private View contentView;
    /**
     * 主界面的LayoutParams
     */
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * 构造函数
     */
    private SoftKeyboardAdjuster(Activity activity) {
        // 获取activity的view，如果是主界面，那么这里获取到的就是真正的主界面
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        // 设置view树的监听器，监听视图可见区域高度的改变
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after every layout pass, including the one caused by the requestLayout in
            // adjustContentHeight; lastVisibleHeight starts at 0, so the first pass always
            // adjusts, and the unchanged-height check stops later passes from looping.
            @Override
            public void onGlobalLayout () {
                // 回调到调整主界面布局
                adjustContentHeight();
            }
        });
        // 主界面的LayoutParams，用于控制主界面的高度变化
        FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // The cast assumes the child's layout params are FrameLayout.LayoutParams, which holds
        // because its parent is the content FrameLayout.
        this.contentLayoutParams = contentLayoutParams;
    }

    /**
     * 附加到当前Activity
     */
    public static void attach(Activity activity) {
        // The new object is not stored; the listener registered in its constructor is what keeps
        // it working.
        new SoftKeyboardAdjuster(activity);
    }

    /**
     * 调整主界面的高度
     */
    private void adjustContentHeight() {
        // 获取主界面的可见高度
        int visibleHeight = getVisibleFrameHeight();
        // 如果高度没有变化，则不做处理
        if (visibleHeight != lastVisibleHeight) {
            // 获取根视图的高度
            int rootViewHeight = contentView.getRootView().getHeight();
            // 根view的高度和可见区域整体的高度差，等于键盘的高度
            int heightDiff = rootViewHeight - visibleHeight;
            // 高度差超过根view的四分之一时认为键盘弹起，调整主view可见高度
            if (heightDiff > rootViewHeight / 4) {
                // 添加一个底部留空，留出键盘的高度
                contentLayoutParams.height = rootViewHeight - heightDiff;
            } else {
                // 否则就依旧将可见高度设置为根view的高度
                contentLayoutParams.height = rootViewHeight;
            }
            // 重新布局
            contentView.requestLayout();
            // 更新新的可见区域高度
            lastVisibleHeight = visibleHeight;
        }
    }

    private int getVisibleFrameHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // For example, top 60 and bottom 1100 give a visible height of 1040; with a root of 1920
        // the difference 880 exceeds 480, so the content height becomes 1040, while a difference
        // of 60 stays below 480 and the content keeps the full 1920.
        return rect.bottom - rect.top;
    }
}
