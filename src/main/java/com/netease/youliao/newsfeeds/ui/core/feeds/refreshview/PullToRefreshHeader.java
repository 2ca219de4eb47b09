/*
 * Header view for PtrFrameLayout that implements PtrUIHandler with the same header logic as
 * HTRefreshViewHolder. The constructor inflates the header layout into this LinearLayout and
 * prepares a linear-speed rotation. The reset, prepare, begin and complete callbacks set the
 * status text and start or clear that rotation. onUIPositionChange derives a pull fraction from
 * the indicator, then switches the text and scales and turns the icon.
 */
package com.netease.youliao.newsfeeds.ui.core.feeds.refreshview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.ui.R;
import com.netease.youliao.newsfeeds.ui.libraries.ptr.PtrFrameLayout;
import com.netease.youliao.newsfeeds.ui.libraries.ptr.PtrUIHandler;
import com.netease.youliao.newsfeeds.ui.libraries.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends LinearLayout implements PtrUIHandler {

    private ImageView mRefreshLoadView;
    private TextView mRefreshText;

    private Animation mLoadAnimation;


    public PullToRefreshHeader(Context context) {
        // Passes null attrs so that creating the view in code and inflating it from XML share one
        // setup path.
        this(context, null);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.nnf_view_refresh_header, this);
        mRefreshLoadView = (ImageView) findViewById(R.id.img_network_loading);
        mRefreshText = (TextView) findViewById(R.id.tv_refresh_head);
        mLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.nnf_rotate_loading);
        LinearInterpolator mLinearInterpolator = new LinearInterpolator();
        mLoadAnimation.setInterpolator(mLinearInterpolator);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mRefreshLoadView.clearAnimation();
        mRefreshText.setText(R.string.pull_to_refresh);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mRefreshText.setText(R.string.pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mRefreshLoadView.startAnimation(mLoadAnimation);
        mRefreshText.setText(R.string.refresh_loading);
        mRefreshText.setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mRefreshLoadView.clearAnimation();
        mRefreshText.setText(R.string.refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

        final int mOffsetToRefresh = indicator.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPosY();
        final int lastPos = indicator.getLastPosY();

        // A zero refresh offset yields 0 instead of dividing by zero. For example, offset 200 and
        // position 150 give 0.75, and position 300 gives 1.5, which the next line clamps to 1.
        final float ration = mOffsetToRefresh == 0 ? 0 : currentPos * 1.0f / mOffsetToRefresh;
        final float percent = Math.min(ration, 1f);

        // Same crossing rule as HTRefreshViewHolder, keyed to status 2: the text changes only on
        // the move that crosses the offset while the user is touching.
        if (isUnderTouch && status == 2) {
            if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
                mRefreshText.setText(R.string.pull_to_refresh);
            } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
                mRefreshText.setText(R.string.release_to_refresh);
            }
        }

        if (percent < 0.5f) {
            return;
        }

        if (status == 2) {
            // With percent 1 the scale is 0.875 and the rotation 236.25 degrees. Positions under
            // half the offset return early and leave the icon untouched.
            float scale = (percent - 0.5f) * 2 - 0.125f;//范围从-0.125到0.875
            ViewCompat.setScaleX(mRefreshLoadView, scale);
            ViewCompat.setScaleY(mRefreshLoadView, scale);
            ViewCompat.setRotation(mRefreshLoadView, scale * 270);
        }
    }
}
