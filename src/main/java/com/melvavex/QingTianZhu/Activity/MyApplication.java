/*
 * Application subclass that sets up shared services at process start: the OkHttp client with
 * 5-second connect and read timeouts, the cached login token, a lifecycle tracker, the news feed
 * SDK and, in the main process only, OpenInstall. The tracker keeps a static count of started
 * activities and the time of the last stop, which isInBackground and getLastStopTime expose.
 * getInstance returns the instance stored in onCreate, so it is null before then.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.fm.openinstall.OpenInstall;
import com.netease.youliao.newsfeeds.core.NNewsFeedsSDK;
import com.melvavex.QingTianZhu.Utils.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

  //常规字段
  private static MyApplication instance;
  /**
   * Cached copy of the saved "Token" value; an empty string means not loaded or cleared.
   */
  private String token = "";

  public static int sessionFlag = -1;

  public static MyApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    //配置okhttp
    OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)       //连接超时设置
            .readTimeout(5000L, TimeUnit.MILLISECONDS)          //读取超时设置
            .build();
    // Installs the configured client, so requests made through OkHttpUtils in the app use these
    // timeouts.
    OkHttpUtils.initClient(okHttpClient);
    //读取Token
    token = CommonUtils.getString2("Token", this);

    //注册activity生命周期监听
    registerActivityLifecycleCallbacks(new ForegroundTracker());

    //SDK配置
    NNewsFeedsSDK.Builder builder = new NNewsFeedsSDK.Builder();
    builder.setAppKey("YOUR_NEWSFEEDS_APP_KEY")
            .setAppSecret("YOUR_NEWSFEEDS_APP_SECRET")
            .setContext(getApplicationContext())
            .setLogLevel(Integer.MAX_VALUE)
            .build();

    //openInstall SDK
    if (isMainProcess()) {
      OpenInstall.init(this);
    }
  }

  public String getToken() {
    // A cleared or empty token is read again from storage on each call until a non-empty value is
    // found.
    if (token.equals("")) {
      token = CommonUtils.getString2("Token", this);
    }
    return token;
  }

  /**
   * Clears both the cached value and the saved entry, so getToken stays empty until a new token is
   * saved.
   */
  public void clearToken() {
    token = "";
    //删除已保存的token
    CommonUtils.removeString("Token", this);
  }

  //活动时候的页面计数
  private static int startedCount = 0;
  //最后一次activity页面停止的时间
  public static long lastStopTime;

  /**
   * True when every started activity has stopped; for example, going from A to B gives 1, 2, then
   * 1 after A stops, and 0 only once B stops too.
   */
  public boolean isInBackground() {
    return startedCount == 0;
  }

  public long getLastStopTime() {
    return lastStopTime;
  }

  /**
   * Finds this process by pid among the running processes and checks that its name equals the
   * package name; secondary processes use a different name, so they return false, as does a pid
   * that is not found.
   */
  public boolean isMainProcess() {
    int myPid = android.os.Process.myPid();
    ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
    for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
      if (info.pid == myPid) {
        return getApplicationInfo().packageName.equals(info.processName);
      }
    }
    return false;
  }

  //用于监听 activity 启动与否
  private class ForegroundTracker implements ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
      startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
      // Each stop stamps lastStopTime, so the value is the time the latest activity stopped.
      startedCount--;
      lastStopTime = System.currentTimeMillis();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
  }
}
