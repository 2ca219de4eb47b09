/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.ptr.indicator;

/** The module's copy of ultra-ptr's drag indicator: the refresh offset, the current and last header positions. */
public class PtrIndicator {
    private int offsetToRefresh;
    private int currentPosY;
    private int lastPosY;

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }
}
