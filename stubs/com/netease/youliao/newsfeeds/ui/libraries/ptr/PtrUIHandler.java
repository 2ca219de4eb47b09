/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.ptr;

import com.netease.youliao.newsfeeds.ui.libraries.ptr.indicator.PtrIndicator;

/** The module's copy of ultra-ptr's header callbacks. */
public interface PtrUIHandler {
    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
