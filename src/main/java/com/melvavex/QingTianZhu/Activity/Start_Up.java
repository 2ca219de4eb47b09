/*
 * Runs the countdown screen that decides where the app goes after launch. onCreate takes a
 * snapshot of what the decision needs: the first-launch flag, the gesture setting and pattern, and
 * the session token. It then shows a cached start image if one was stored, requests fresh icon
 * data and starts the timer. The skip button and the timer's finish run the same branching: each
 * posts a sticky EventBus event, opens the next screen, then finishes. onResume records that a
 * launch has happened, and onDestroy stops the timer so it cannot navigate after the screen is
 * gone.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bumptech.glide.Glide;
import com.melvavex.QingTianZhu.Bean.MenuIconBean;
import com.melvavex.QingTianZhu.GestureUnlock.GestureUnlockHelper;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Countdown screen. After 6 s, or on skip, it opens Gesture when a pattern of at least 4 points is
 * set, otherwise MainActivity (the Guide instead on a logged-out first launch). It reads the extra
 * "webUrl" and forwards it under the key "WebUrl".
 */
public class Start_Up extends AppCompatActivity {
    private String webUrl; //網址
    private String userToken; //用戶授權碼
    private CountDownTimer countDownTimer;//跳過按鈕控制的計時器
    /**
     * Snapshot taken in onCreate; both routing paths read this and gesturePattern instead of
     * asking GestureUnlockHelper again.
     */
    private boolean hasGesture;
    /**
     * Only its length is used: a pattern counts only when it has at least 4 entries.
     */
    private int[] gesturePattern;
    private SharedPreferences preferences;//用於記錄是否第一次開啟的SharedPreferences
    private boolean isFirst; // read before onResume clears it: true only on the first launch
    @BindView(R.id.bt_Skip)
    Button mBtSkip;
    @BindView(R.id.img_Start)
    ImageView mImgStart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_up);
        //綁定ButterKnife
        ButterKnife.bind(this);
        //判斷版本號
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        //獲取傳入的網址
        webUrl = getIntent().getStringExtra("webUrl");
        MyApplication.sessionFlag = 0;
        preferences = getSharedPreferences("isFirst", MODE_PRIVATE);//區域性儲存
        // Must be read here, before the first onResume writes false; the default of true makes a
        // missing entry count as a first launch.
        isFirst = preferences.getBoolean("isFirst", true);
        // Both gesture values are read once, so a change made while this screen is showing is not
        // seen by the routing.
        hasGesture = GestureUnlockHelper.isGestureSet(this);
        gesturePattern = GestureUnlockHelper.getGesturePattern(this);
        userToken = MyApplication.getInstance().getToken();
        // The "icon" key holds the image path that loadMenuIcons saved on an earlier run, so the
        // stored start image shows at once while the fresh request is in flight; an empty value
        // skips the load.
        if (!CommonUtils.getStringKeyed("icon", this).equals("")) {
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(ApiUrls.IMAGE_BASE_URL + CommonUtils.getStringKeyed("icon", this)).into(mImgStart);
        }
        // The request runs asynchronously, so the timer starts without waiting for its result.
        loadMenuIcons();
        startCountDown(); //開啟計時器
    }


    @Override
    protected void onResume() {
        super.onResume();
        // apply saves in the background; later launches then read false, so they never go to
        // Guide.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirst", false);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from starting another activity if the screen is destroyed
        // mid-countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called with no arguments by Start_Up_ViewBinding on skip-button clicks. It duplicates the
     * branching in onFinish, so any change to the routing must be made in both places.
     */
    @OnClick(R.id.bt_Skip)
    public void onClick() {
        //有手勢登入 並且 手勢數至少要設置4個點
        if (hasGesture && gesturePattern.length >= 4) {
            Intent intent_jump = new Intent(this, Gesture.class);
            intent_jump.putExtra("gesture_type", 10);
            intent_jump.putExtra("WebUrl",webUrl);
            startActivity(intent_jump);
        } else {
            // 用戶是未登入狀態(用戶的token為空值)
            if(userToken.equals("")){
                // Posting sticky keeps the event, so a subscriber that registers after this call
                // still receives it.
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                Intent intent_jump = new Intent(this, isFirst ? Guide.class : MainActivity.class);
                intent_jump.putExtra("WebUrl",webUrl);
                startActivity(intent_jump);
            }else{ // 用戶是登入狀態
                EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                Intent intent_jump = new Intent(this, MainActivity.class);
                intent_jump.putExtra("WebUrl",webUrl);
                startActivity(intent_jump);
            }
        }
        overridePendingTransition(R.anim.intent_in, R.anim.intent_out); //指定intent動畫
        //釋放資源
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    /**
     * Creates the timer only on the first call; a later call restarts the same 6000 ms countdown,
     * ticking every 1000 ms, from the start.
     */
    public void startCountDown() {
        //初始化計時器
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(6 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so with 5400 ms left the button reads "跳过5s".
                    mBtSkip.setText("跳过" + (millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // 有手勢登入
                    if (hasGesture && gesturePattern.length >= 4) {
                        Intent intent_jump = new Intent(Start_Up.this, Gesture.class);
                        intent_jump.putExtra("gesture_type", 10);
                        intent_jump.putExtra("WebUrl",webUrl);
                        startActivity(intent_jump);
                    } else {
                        // 用戶是未登入狀態(用戶的token為空值)
                        if(userToken.equals("")){
                            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(1));
                            Intent intent_jump = new Intent(Start_Up.this, isFirst ? Guide.class : MainActivity.class);
                            intent_jump.putExtra("WebUrl",webUrl);
                            startActivity(intent_jump);
                        }else{ // 用戶是登入狀態
                            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(5));
                            Intent intent_jump = new Intent(Start_Up.this, MainActivity.class);
                            intent_jump.putExtra("WebUrl",webUrl);
                            startActivity(intent_jump);
                        }
                    }
                    overridePendingTransition(R.anim.intent_in, R.anim.intent_out); //指定intent動畫
                    finish();
                }
            };
        }
        //開始計時
        countDownTimer.start();
    }

    //遮蔽用戶返回鍵
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 加載圖標
     */
    public void loadMenuIcons(){
        // Fallback sent as the version parameter only if the package lookup throws.
        String versionName = "2.3.1";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // onError is empty, so on a failed request the cached or layout image simply stays.
        OkHttpUtils
                .get()
                .url(ApiUrls.MENU_ICON_URL)
                .addParams("version", versionName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("倒计时", response);
                        MenuIconBean menuIconBean;
                        try {
                            menuIconBean = new Gson().fromJson(response, MenuIconBean.class);
                        } catch (JsonParseException e) {
                            // A body that Gson cannot parse into MenuIconBean ends the callback
                            // without changing anything.
                            return;
                        }
                        // Only a non-null bean whose code equals the literal "0000" is used; any
                        // other code leaves the image as it is.
                        if (menuIconBean != null && "0000".equals(menuIconBean.getCode())){
                            if (menuIconBean.getData().size() > 0){
                                // Each item of type 4 is loaded and its hdPic cached under "icon";
                                // with several such items, the last one ends up both shown and
                                // stored.
                                for (int i = 0; i < menuIconBean.getData().size(); i++){
                                    if (menuIconBean.getData().get(i).getType() == 4){
                                        Glide.with(MyApplication.getInstance().getApplicationContext())
                                                .load(ApiUrls.IMAGE_BASE_URL + menuIconBean.getData().get(i).getHdPic())
                                                .into(mImgStart);
                                        //將啟動圖存起來做緩存
                                        CommonUtils.saveStringKeyed("icon",menuIconBean.getData().get(i).getHdPic(),MyApplication.getInstance().getApplicationContext());
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
