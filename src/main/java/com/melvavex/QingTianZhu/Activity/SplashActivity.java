/*
 * Shows a short launch screen that draws under transparent system bars, then after one second
 * opens Start_Up. It passes along any "webUrl" extra, finishes itself and plays a custom
 * transition. A launch carrying the brought-to-front flag finishes at once instead, and the back
 * key's default handling is skipped while it waits.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.melvavex.QingTianZhu.R;

public class SplashActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // Transparent status and navigation bars need API 21; below that the window keeps its
        // default bars.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //判斷是否Reset啟動此介面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Finishing before anything is scheduled means no delayed start of Start_Up happens
            // for such a launch.
            finish();
            return;
        }
        String WebUrl = getIntent().getStringExtra("webUrl");

        final Intent intent = new Intent(this,Start_Up.class);
        if (WebUrl != null){
            intent.putExtra("webUrl",WebUrl);
        }

        // The no-argument Handler binds to the looper of onCreate's thread, so run() executes
        // there about 1000 ms later; the transition is set right after finish so it applies to
        // this exit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.splash_intent_in,R.anim.splash_intent_out);
            }
        },1000);
    }
    //禁止用戶返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false without calling super skips Activity's default key handling, so back
        // cannot close this screen through this path.
        return false;

    }

}
