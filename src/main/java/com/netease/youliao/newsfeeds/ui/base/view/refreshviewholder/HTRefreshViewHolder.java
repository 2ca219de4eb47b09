/*
 * Supplies the pull header and load-more footer for an HTBaseViewHolder-based list and updates
 * them from its callbacks. The constructor sets pull and spring scales, animation time and header
 * background. onInitRefreshView and onInitLoadMoreView inflate the layouts and keep their child
 * views in fields, and every later callback writes to those fields, so both must run first. Header
 * callbacks change the status text and start or clear a looping rotation, and
 * onRefreshPositionChange scales and turns the icon as it is pulled. Footer callbacks spin the arc
 * bar and switch between a loading row and a no-more row.
 */
package com.netease.youliao.newsfeeds.ui.base.view.refreshviewholder;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.ui.R;
import com.netease.youliao.newsfeeds.ui.base.view.progressdialog.ArcProgressbar;
import com.netease.youliao.newsfeeds.ui.libraries.htrefreshrecyclerview.base.HTBaseViewHolder;
import com.netease.youliao.newsfeeds.ui.libraries.htrefreshrecyclerview.base.HTViewHolderTracker;

/**
 * 默认ViewHolder实现
 */
public class HTRefreshViewHolder extends HTBaseViewHolder {

    private ImageView mRefreshLoadView;
    private TextView mRefreshText;
    private View mVLoading;
    private View mVNoMore;
    private ArcProgressbar mFooterProgressBar;

    /**
     * Loaded with a linear interpolator so the spin keeps a constant speed. It is started in
     * onRefreshing and cleared in onReset and onRefreshComplete.
     */
    private Animation mLoadAnimation;

    public HTRefreshViewHolder(Context context) {
        super(context);
        // 设置滑动阻力系数
        setPullDistanceScale(2.0f);
        // 设置回弹阻力系数
        setSpringDistanceScale(1.0f);
        setAnimationTime(1000);
        setRefreshViewBackgroundResId(R.color.nnf_ht_bg_color);
    }
    @Override
    public View onInitRefreshView(ViewGroup container) {
        // Inflating with the container as root attaches the header to it, and the child lookups
        // below run on the returned view.
        View view = View.inflate(mContext, R.layout.nnf_view_refresh_header, container);
        mRefreshLoadView = (ImageView) view.findViewById(R.id.img_network_loading);
        mRefreshText = (TextView) view.findViewById(R.id.tv_refresh_head);
        mLoadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.nnf_rotate_loading);
        LinearInterpolator mLinearInterpolator = new LinearInterpolator();
        mLoadAnimation.setInterpolator(mLinearInterpolator);
        return view;
    }

    @Override
    public View onInitLoadMoreView(ViewGroup container) {
        View view = View.inflate(mContext, R.layout.nnf_view_refresh_footer_normal, container);
        mFooterProgressBar = (ArcProgressbar) view.findViewById(R.id.load_progress_bar);
        mVLoading = view.findViewById(R.id.liner_loading);
        mVNoMore = view.findViewById(R.id.liner_no_more);
        Button btnLoadmore = (Button) view.findViewById(R.id.btn_loadmore);
        btnLoadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is an inherited field and may be unset; it receives the no-more
                // row, not the button.
                if (mOnLoadMoreClickListner != null) {
                    mOnLoadMoreClickListner.onLoadMoreClick(mVNoMore);
                }
            }
        });
        return view;
    }

    @Override
    public void onLoadMoreStart(boolean fromUser) {
        // Only a user-started load spins the bar; onLoadMoreComplete stops it in both branches.
        if (fromUser) {
            mFooterProgressBar.startRotate();
        }
    }

    @Override
    public void onLoadMoreComplete(boolean hasMore) {
        // hasMore false swaps the loading row for the no-more row; true restores the loading row.
        if (hasMore) {
            mVLoading.setVisibility(View.VISIBLE);
            mVNoMore.setVisibility(View.GONE);
        } else {
            mVLoading.setVisibility(View.GONE);
            mVNoMore.setVisibility(View.VISIBLE);
        }
        mFooterProgressBar.stopRotate();
    }

    @Override
    public void onReset() {
        mRefreshLoadView.clearAnimation();
        mRefreshText.setText(R.string.pull_to_refresh);
        mFooterProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshPrepare() {
        mRefreshText.setText(R.string.pull_to_refresh);
    }

    @Override
    public void onRefreshing() {
        mRefreshLoadView.startAnimation(mLoadAnimation);
        mRefreshText.setText(R.string.refresh_loading);
        mRefreshText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLoadView.clearAnimation();
        mRefreshText.setText(R.string.refresh_complete);
    }

    @Override
    public void onRefreshPositionChange(float percent, float slideDistance, int status, HTViewHolderTracker t) {
        int mOffsetToRefresh = t.getOffsetToRefresh();
        int currentPos = t.getCurrentPos();
        int lastPos = t.getLastPos();

        // The text changes only on the move that crosses the refresh offset while touched with
        // status 1. Dropping below it from at-or-above shows pull text, and rising above it from
        // at-or-below shows release text. A position exactly on the offset changes nothing.
        if (t.isUnderTouch() && status == 1) {
            if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                mRefreshText.setText(R.string.pull_to_refresh);
            } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
                mRefreshText.setText(R.string.release_to_refresh);
            }
        }
        if (percent < 0.5f) {
            return;
        }
        if (status == 1) {
            // Example: percent 0.75 gives scale 0.375 and rotation 101.25 degrees. Below 0.5 the
            // early return leaves the icon's last scale in place.
            float scale = (percent - 0.5f) * 2 - 0.125f;//范围从-0.125到0.875
            ViewCompat.setScaleX(mRefreshLoadView, scale);
            ViewCompat.setScaleY(mRefreshLoadView, scale);
            ViewCompat.setRotation(mRefreshLoadView, scale * 270);
        }
    }
}
