/*
 * Runs a two-round gesture-password setup screen. The lock view hands each finished pattern to its
 * completion listener. In the first round, a pattern of four or more points is echoed by
 * highlighting the matching preview dots, and step moves to 1. In the second round, a valid
 * pattern is saved, gesture unlock is turned on and the screen closes with result extra 6. Leaving
 * by the back arrow or the back key returns extra 5 under the same result code instead.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvavex.QingTianZhu.GestureUnlock.CustomLockView;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Set_Gestures extends BaseActivity {
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Ponit_A)
    TextView mTvPonitA;
    @BindView(R.id.tv_Ponit_B)
    TextView mTvPonitB;
    @BindView(R.id.tv_Ponit_C)
    TextView mTvPonitC;
    @BindView(R.id.tv_Ponit_D)
    TextView mTvPonitD;
    @BindView(R.id.tv_Ponit_E)
    TextView mTvPonitE;
    @BindView(R.id.tv_Ponit_F)
    TextView mTvPonitF;
    @BindView(R.id.tv_Ponit_G)
    TextView mTvPonitG;
    @BindView(R.id.tv_Ponit_H)
    TextView mTvPonitH;
    @BindView(R.id.tv_Ponit_I)
    TextView mTvPonitI;
    @BindView(R.id.tv_Gesture_Prompt)
    TextView mTvGesturePrompt;
    @BindView(R.id.gesture_LockView)
    CustomLockView mGestureLockView;
    @BindView(R.id.tv_Day)
    TextView mTvDay;
    @BindView(R.id.tv_Month)
    TextView mTvMonth;

    /**
     * Preview dots in order A to I, so index 0 is A and index 8 is I. initPointViews must fill
     * this list before any pattern arrives, because onComplete uses the lock view's point numbers
     * as indexes into it.
     */
    private List<TextView> pointViews = new ArrayList<>();

    //当前第几次设置手势
    private int step = 0;
    //当前绘制的手势
    private int[] drawnPattern = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_gestures);
        ButterKnife.bind(this);
        // Calendar.MONTH counts from 0, hence the +1: in March the field is 2 and the label reads
        // "3月".
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mTvDay.setText(String.valueOf(day));
        mTvMonth.setText(String.valueOf(month) + "月");
        // Runs before setupGestureLock so the dot list and the first prompt exist before any
        // listener callback can fire.
        initPointViews();
        setupGestureLock();
    }


    private void setupGestureLock() {
        mGestureLockView.setShow(false);
        mGestureLockView.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(int[] result) {
                drawnPattern = result;
                // A pattern shorter than four points only shows the red prompt and leaves step
                // unchanged. For example, a three-point pattern keeps the user in the same round.
                if (drawnPattern.length < 4) {
                    mTvGesturePrompt.setTextColor(ContextCompat.getColor(Set_Gestures.this, R.color.error_red));
                    mTvGesturePrompt.setText("请至少输入4个以上的点");
                } else {
                    if (step == 0) {
                        for (int i = 0; i < drawnPattern.length; i++) {
                            pointViews.get(result[i]).setBackgroundDrawable(ContextCompat.getDrawable(Set_Gestures.this, R.drawable.small_ponit_select));
                        }
                        mTvGesturePrompt.setTextColor(ContextCompat.getColor(Set_Gestures.this, R.color.blue));
                        mTvGesturePrompt.setText("再次绘制解锁图案");
                        // step only goes from 0 to 1 here; the step == 1 branch finishes the
                        // activity, so there is no third round.
                        step++;
                    } else if (step == 1) {
                        //完成手势的创建
                        Intent mintent = new Intent();
                        mintent.putExtra("setResult", 6);
                        setResult(0X11, mintent);
                        // What gets saved is drawnPattern, the second drawing exactly as the lock
                        // view reported it.
                        GestureUnlockHelper.saveGesture(Set_Gestures.this, drawnPattern);
                        GestureUnlockHelper.setGestureEnabled(Set_Gestures.this, true);
                        finish();
                    }

                }

            }

            @Override
            public void onMismatch() {
                // Only the prompt changes; step and the highlighted dots stay as they were, so the
                // user redraws within the same round.
                mTvGesturePrompt.setTextColor(ContextCompat.getColor(Set_Gestures.this, R.color.error_red));
                mTvGesturePrompt.setText("与上一次绘制不一致，请重新绘制");
            }
        });
    }

    private void initPointViews() {
        pointViews.add(mTvPonitA);
        pointViews.add(mTvPonitB);
        pointViews.add(mTvPonitC);
        pointViews.add(mTvPonitD);
        pointViews.add(mTvPonitE);
        pointViews.add(mTvPonitF);
        pointViews.add(mTvPonitG);
        pointViews.add(mTvPonitH);
        pointViews.add(mTvPonitI);
        mTvGesturePrompt.setTextColor(ContextCompat.getColor(Set_Gestures.this, R.color.blue));
        mTvGesturePrompt.setText("请绘制手势密码");
    }

    @OnClick(R.id.img_Back)
    public void onClick() {
        Intent mintent = new Intent();
        // Extra 5 marks leaving without a saved gesture, against 6 after a save; both use the same
        // result code.
        mintent.putExtra("setResult", 5);
        setResult(0X11, mintent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Gives the same cancel result as the back arrow, so the system back key and the on-screen
        // arrow report identically.
        Intent mintent = new Intent();
        mintent.putExtra("setResult", 5);
        setResult(0X11, mintent);
        finish();
    }
}
