/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.htrefreshrecyclerview.base;

/** Where a pull-to-refresh drag is: the refresh offset, the current and last positions, whether a finger is down. */
public class HTViewHolderTracker {
    private int offsetToRefresh;
    private int currentPos;
    private int lastPos;
    private boolean underTouch;

    public int getOffsetToRefresh() {
        return offsetToRefresh;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }
}
