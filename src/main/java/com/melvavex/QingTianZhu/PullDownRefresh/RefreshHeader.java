/*
 * Supplies the pull-to-refresh header: it inflates its own layout, binds the logo image and prompt
 * text, and prepares an endless rotation for the logo. The refresh framework calls the four
 * lifecycle callbacks, which only record a state. It then calls onUIPositionChange as the header
 * moves, and that method turns the recorded state into the logo image and starts or clears the
 * spin. Images and animation change only inside onUIPositionChange, so a new state shows nothing
 * until the header next moves.
 */
package com.melvavex.QingTianZhu.PullDownRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvavex.QingTianZhu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeader extends FrameLayout implements PtrUIHandler {

    @BindView(R.id.img_Refresh_Logo)
    ImageView mImgRefreshLogo;

    @BindView(R.id.tv_Refresh_Prompt)
    TextView mTvRefreshPrompt;

    public static final int STATE_IDLE = -1;

    public static final int STATE_RESET = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_COMPLETE = 2;

    /**
     * Holds one of the STATE_ constants; as an int field it starts at 0, the value of STATE_RESET,
     * until the framework's first callback.
     */
    private int state;

    RotateAnimation rotateAnimation;


    public RefreshHeader(Context context) {
        super(context);
        initView();
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        // Inflated with attachToRoot false and added by hand after binding, so ButterKnife looks
        // up the ids inside the inflated view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header,this, false);
        ButterKnife.bind(this,view);
        addView(view);
        // 绕自身中心无限匀速旋转
        rotateAnimation = new RotateAnimation(0F,360F,Animation.RELATIVE_TO_SELF, 0.5F,
               Animation.RELATIVE_TO_SELF,0.5F);
        // One full turn every 1000 ms, repeated without end; in this class only the clearAnimation
        // call in the complete state stops it.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(getContext(), android.R.anim.linear_interpolator);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        state = STATE_IDLE;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        state = STATE_RESET;
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        state = STATE_LOADING;

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        state = STATE_COMPLETE;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // STATE_RESET has no case, so during the prepare phase the image and animation stay as
        // they were; in STATE_LOADING, startAnimation runs again on each position change while the
        // header moves.
        switch (state){
            case STATE_IDLE:
                mImgRefreshLogo.setImageResource(R.mipmap.shuaxing1);
                break;
            case STATE_LOADING:
                mImgRefreshLogo.setImageResource(R.mipmap.shuaxing2);
                mImgRefreshLogo.startAnimation(rotateAnimation);
                break;

            case STATE_COMPLETE:
                mImgRefreshLogo.clearAnimation();
                mImgRefreshLogo.setImageResource(R.mipmap.shuaxing1);
                break;
        }
    }
}
