/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.htrefreshrecyclerview.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The refresh header and load-more footer of a refreshing list: subclasses make the two views
 * and follow the list's refresh and load-more states. No list here drags, so the drag settings
 * are ignored.
 */
public abstract class HTBaseViewHolder {
    protected Context mContext;
    protected OnLoadMoreClickListener mOnLoadMoreClickListner;

    public HTBaseViewHolder(Context context) {
        this.mContext = context;
    }

    public void setPullDistanceScale(float pullDistanceScale) {
    }

    public void setSpringDistanceScale(float springDistanceScale) {
    }

    public void setAnimationTime(int animationTime) {
    }

    public void setRefreshViewBackgroundResId(int refreshViewBackgroundResId) {
    }

    public abstract View onInitRefreshView(ViewGroup container);

    public abstract View onInitLoadMoreView(ViewGroup container);

    public abstract void onLoadMoreStart(boolean fromUser);

    public abstract void onLoadMoreComplete(boolean hasMore);

    public abstract void onReset();

    public abstract void onRefreshPrepare();

    public abstract void onRefreshing();

    public abstract void onRefreshComplete();

    public abstract void onRefreshPositionChange(float percent, float slideDistance, int status, HTViewHolderTracker tracker);

    /** Hears a tap on the footer's load-more button. */
    public interface OnLoadMoreClickListener {
        void onLoadMoreClick(View view);
    }
}
