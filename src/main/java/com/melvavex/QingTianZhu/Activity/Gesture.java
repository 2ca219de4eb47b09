package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.melvavex.QingTianZhu.GestureUnlock.CustomLockView;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the stored gesture. "gesture_type" 10: unlock at start, then MainActivity with "WebUrl";
 * 0x14: verify, answering result code 0x0A with "Result" 0x06; none: re-lock, which just closes.
 */
public class Gesture extends AppCompatActivity {
    private TextView mTvPrompt;
    private int gestureType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture);
        getSupportActionBar().hide();
        gestureType = getIntent().getIntExtra("gesture_type", 0);
        mTvPrompt = (TextView) findViewById(R.id.tv_Gesture_Prompt);
        CustomLockView lockView = (CustomLockView) findViewById(R.id.gesture_LockView);
        lockView.setShow(false);
        lockView.setGestureCode(GestureUnlockHelper.getGesturePattern(this));
        lockView.setOnCompleteListener(new CustomLockView.OnCompleteListener() {
            @Override
            public void onComplete(int[] result) {
                if (result.length < 4) {
                    onMismatch();
                } else {
                    unlocked();
                }
            }

            @Override
            public void onMismatch() {
                mTvPrompt.setTextColor(ContextCompat.getColor(Gesture.this, R.color.error_red));
                mTvPrompt.setText("手势密码错误，请重新绘制");
            }
        });
    }

    private void unlocked() {
        if (gestureType == 10) {
            EventBus.getDefault().post(new MainActivity.MessageEvent(MyApplication.getInstance().getToken().equals("") ? 1 : 5));
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WebUrl", getIntent().getStringExtra("WebUrl"));
            startActivity(intent);
        } else if (gestureType == 0x14) {
            Intent result = new Intent();
            result.putExtra("Result", 0x06);
            setResult(0x0A, result);
        }
        finish();
    }

    /** The lock can't be stepped round with the back key; it moves the app to the background. */
    @Override
    public void onBackPressed() {
        if (gestureType == 0x14) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }
}
