/*
 * Centered text banner whose show call reports a start to a listener and, after a fixed delay, an
 * end. Attributes give the background color, text color, text and size, falling back to white,
 * #666666 and 12sp, and init builds one TextView child from them. show fires onTipShowBegin and
 * posts a runnable that fires onTipShowEnd after STAY_TIME, and cancel drops that pending end. The
 * view never sets isShowing itself, so callers must change it with setShowing for show to skip
 * repeats.
 */
package com.netease.youliao.newsfeeds.ui.core.feeds.refreshview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.youliao.newsfeeds.ui.R;
import com.netease.youliao.newsfeeds.ui.utils.UIUtils;

/**
 * 显示提示文案的View
 */
public class TipView extends LinearLayout {

    /**
     * 默认停留时间
     */
    private int STAY_TIME = 1500;

    private int mBackGroundColor;
    private int mTextColor;
    private int mTextSize;
    private String mText;
    private Context mContext;
    private TextView mTvTip;
    private boolean isShowing;
    private TipViewStatusListener mTipViewStatusListener;
    /**
     * Bound to the creating thread's looper; it carries only mIntervalRunnable.
     */
    private Handler mHandler = new Handler();
    private Runnable mIntervalRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTipViewStatusListener != null) {
                mTipViewStatusListener.onTipShowEnd(TipView.this);
            }
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NNFTipView);
        mBackGroundColor = typedArray.getColor(R.styleable.NNFTipView_tipBackgroundColor, Color.parseColor("#ffffff"));
        mTextColor = typedArray.getColor(R.styleable.NNFTipView_tipTextColor, Color.parseColor("#666666"));
        mText = typedArray.getString(R.styleable.NNFTipView_tipText);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.NNFTipView_tipTextSize, UIUtils.sp2px(context, 12.0f));
        typedArray.recycle();
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setBackgroundColor(mBackGroundColor);
        mTvTip = new TextView(mContext);
        mTvTip.setGravity(Gravity.CENTER);
        // getDimensionPixelSize returns pixels, so the size goes onto the paint directly with no
        // unit conversion.
        mTvTip.getPaint().setTextSize(mTextSize);
        mTvTip.setTextColor(mTextColor);
        mTvTip.setText(mText);
        addView(mTvTip);
    }

    public void show(String text) {
        // Empty or null text keeps whatever text the tip already shows.
        if (TextUtils.isEmpty(text)) {
            show();
        } else {
            mTvTip.setText(text);
            show();
        }
    }

    /**
     * 显示tip
     */
    public void show() {
        if (!isShowing) {
            if (mTipViewStatusListener != null) {
                mTipViewStatusListener.onTipShowBegin(this);
            }
            // Removing first means a repeated show restarts the 1500 ms timer, so only one
            // onTipShowEnd fires per run.
            mHandler.removeCallbacks(mIntervalRunnable);
            mHandler.postDelayed(mIntervalRunnable, STAY_TIME);
        }
    }

    public void cancel() {
        // Drops a pending end callback, so onTipShowEnd does not fire for that show.
        mHandler.removeCallbacks(mIntervalRunnable);
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public void setTipViewStatusListener(TipViewStatusListener tipViewStatusListener) {
        mTipViewStatusListener = tipViewStatusListener;
    }

    public interface TipViewStatusListener {
        void onTipShowBegin(TipView tipView);
        void onTipShowEnd(TipView tipView);
    }

}
