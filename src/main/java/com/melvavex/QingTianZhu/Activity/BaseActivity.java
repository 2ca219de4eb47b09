/*
 * Base for the app's activities. It starts the Gesture activity after a long absence and sends
 * users to MainActivity when the session flag is -1. It registers the shared network receiver for
 * connectivity broadcasts and unregisters it on destroy. It also reports resume and pause to Umeng
 * analytics, and cancels OkHttp requests tagged with the activity on back press and on destroy.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.melvavex.QingTianZhu.BroadcastReceiver.NetBroadcastReceiver;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetworkChangeListener {

    @Override
    protected void onRestart() {
        // The Gesture activity starts only if more than 60 * 1000 ms (one minute) have passed
        // since the last stop, a gesture of at least four points is saved, and the application
        // reports being in the background.
        if (System.currentTimeMillis() - MyApplication.getInstance().getLastStopTime() > 60 * 1000) {
            boolean isSet = GestureUnlockHelper.isGestureSet(this);
            //手势锁的密码
            int[] mTempGesturePwd = GestureUnlockHelper.getGesturePattern(this);
            if (isSet && mTempGesturePwd.length >= 4 && MyApplication.getInstance().isInBackground()) {
                startActivity(new Intent(this, Gesture.class));
            }
        }
        super.onRestart();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //会话标记为-1时跳转到首页
        if (MyApplication.sessionFlag == -1) {
            // goToMain finishes this activity, but onCreate carries on and still registers the
            // receiver, which onDestroy then unregisters.
            goToMain();
        }
//注册网络广播注册
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Each activity registers the same singleton receiver, and unregisterReceiver in onDestroy
        // relies on this registration having happened, or Android throws.
        NetBroadcastReceiver.getInstance().addListener(this);//添加网络监听
        //将广播监听者绑定到注册广播
        registerReceiver(NetBroadcastReceiver.getInstance(), intentFilter);
    }

    /**
     * Since super is not called, no view or fragment state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        //不保存界面状态
    }

    protected void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("APP_TYPE", 4);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        OkHttpUtils.getInstance().cancelTag(BaseActivity.this);
        finish();
        super.onBackPressed();
    }

    /**
     * 网络变化后的处理逻辑
     *
     * @param netWorkState
     */
    @Override
    public void onNetworkChange(int netWorkState) {

        if (netWorkState == -1) {
            //提示网络连接断开
            ToastUtils.showToast(MyApplication.getInstance().getApplicationContext(), "网络消失了...请检查网络状况", true);
        }
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(BaseActivity.this);
        unregisterReceiver(NetBroadcastReceiver.getInstance());
        super.onDestroy();
    }
}
