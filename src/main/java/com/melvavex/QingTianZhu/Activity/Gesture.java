package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.melvavex.QingTianZhu.GestureUnlock.CustomLockView;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the stored gesture. "gesture_type" 10: unlock at start, then MainActivity with "WebUrl";
 * 0x14: verify, answering result code 0x0A with "Result" 0x06 (5 when left); none: re-lock, which
 * just closes. A forgotten pattern, or five wrong ones, leads to Login_Two with "Mark" 验证手势.
 */
public class Gesture extends AppCompatActivity {
    private TextView mTvPrompt;
    private int gestureType;
    private int triesLeft = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gesture);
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
                if (--triesLeft == 0) {
                    ToastUtils.showToast(Gesture.this, "手势密码错误次数过多，请重新登录", true);
                    forgotten();
                    return;
                }
                mTvPrompt.setTextColor(ContextCompat.getColor(Gesture.this, R.color.error_red));
                mTvPrompt.setText("手势密码错误，还可以再绘制" + triesLeft + "次");
            }
        });
        findViewById(R.id.tv_Forget_Gesture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotten();
            }
        });
    }

    private void unlocked() {
        if (gestureType == 10) {
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(MyApplication.getInstance().getToken().equals("") ? 1 : 5));
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("WebUrl", getIntent().getStringExtra("WebUrl"));
            startActivity(intent);
        } else if (gestureType == 0x14) {
            answer(0x06);
        }
        finish();
    }

    private void answer(int result) {
        Intent intent = new Intent();
        intent.putExtra("Result", result);
        setResult(0x0A, intent);
    }

    /** Logging in again is the way past a forgotten pattern; Login_Two clears it. */
    private void forgotten() {
        Intent intent = new Intent(this, Login_Two.class);
        intent.putExtra("Mark", "验证手势");
        startActivity(intent);
        finish();
    }

    /**
     * The lock can't be stepped round with the back key; it moves the app to the background. In
     * verify mode the back key answers "Result" 5: not verified.
     */
    @Override
    public void onBackPressed() {
        if (gestureType == 0x14) {
            answer(5);
            finish();
        } else {
            moveTaskToBack(true);
        }
    }
}
