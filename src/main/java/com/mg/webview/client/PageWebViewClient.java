package com.mg.webview.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.mg.webview.util.Logger;
import com.mg.webview.util.UrlUtils;

import java.util.Timer;
import java.util.TimerTask;

public class PageWebViewClient extends WebViewClient {

    public PageCallback callback;

    private String currentUrl;

    private boolean timedOut;

    private boolean skipRedirect;

    private Handler handler;
    private Activity activity;
    private Timer timer;
    private String pendingUrl;

    public PageWebViewClient(Activity activity,PageCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    public PageWebViewClient(Activity activity, PageCallback callback, Handler handler, boolean skip) {
        this.callback = callback;
        this.handler = handler;
        skipRedirect = skip;
        this.activity=activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Remembers the page URL so onLoadResource can tell the page's own request from its
        // subresources. It also re-blocks network images until the host unblocks them at full
        // progress.
        currentUrl = url;
        timedOut = false;
        view.getSettings().setBlockNetworkImage(true);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onLoadResource(WebView view, String failingUrl) {
        // A resource other than the page URL stops the timer and clears currentUrl; a resource
        // equal to the page URL starts the timer. Example: for page a.html, loading a.html starts
        // it, style.css then stops it, and nothing restarts it before the next onPageStarted.
        synchronized (this) {
            if (currentUrl != null && !currentUrl.equals(failingUrl)) {
                stopTimer();
            }

            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                startTimer();
            }
        }

        super.onLoadResource(view, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error is cancelled, so the WebView does not proceed with that load.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String failingUrl) {
        return super.shouldInterceptRequest(view, failingUrl);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("webview", "shouldOverrideUrlLoading:mIsSkip:"+skipRedirect+"\t"+url);
        boolean result = true;
        if (UrlUtils.isEmpty(url) || !url.contains("intent://")) {
            if (!UrlUtils.isEmpty(url) && url.contains("intent://")) {
                result =  false;
            } else if (skipRedirect) {
                Logger.log("webview", "跳转");
                Message message=handler.obtainMessage(2200);
                message.obj=url;
                handler.sendMessage(message);
            } else {
                // If no activity handles the weixin: intent, a toast is shown and control falls
                // through to the default handling below.
                if (url.startsWith("weixin:")) { // 如果是微信Scheme协议
                    try {
                        Logger.log("启动微信客户端","-------");
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        activity.startActivity(intent); // 启动微信
                        return result;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "请检查是否安装客户端", Toast.LENGTH_SHORT).show();
                    }
                } else if (isAlipayUrl(url)) { // 如果是Scheme协议
                    try {
                        Logger.log("启动支付宝客户端","-------");
                        // The parsed intent is limited to browsable targets. Its explicit
                        // component and selector are cleared and its URI grant flags removed, so
                        // the page cannot aim it at a specific component or pass URI permissions.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        intent.setFlags(intent.getFlags()
                                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                        activity.startActivity(intent);
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("mqqopensdkapi://")) { //如果是手Q的Scheme协议
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
                        // Both success and failure return true, so the WebView never loads this
                        // scheme itself.
                        return result;
                    }
                }
                result = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return result;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.log("webview", "onReceivedError");
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Stopping the timer first means a load that has already failed is not also reported later
        // as a 2100 timeout.
        stopTimer();

        if (callback != null) {
            callback.onLoadError();
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Always resends the form data when a POST page is reloaded, without asking the user.
        resend.sendToTarget();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        stopTimer();

        if (callback != null) {
            callback.onLoadFinished();
        }
        Logger.print("onPageFinished:" + view.getProgress());
    }

    // 10秒内未加载完成则视为超时
    private synchronized void startTimer() {
        Logger.print("startTimer:");
        // Each call replaces the previous Timer, so at most one timeout is pending. After 10000 ms
        // the task clears the timer state, sets timedOut and sends 2100 from the Timer thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                stopTimer();
                timedOut = true;
                Logger.print("结束:");
                if (handler != null) {
                    handler.sendEmptyMessage(2100);
                }
            }
        };

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(task, 10000);
    }

    private synchronized void stopTimer() {
        Logger.print("stopTimer:");
        // Clearing currentUrl means later resources of the same page cannot restart the timer;
        // purge drops cancelled tasks before the Timer is released.
        currentUrl = null;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public boolean isAlipayUrl(String url){
        return url.contains("alipays://platformapi/startApp")
                || url.contains("platformapi/startapp")
                || ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M) && url.contains("platformapi") && url.contains("startapp"));
    }

    public interface PageCallback {
        void onLoadError();
        void onLoadFinished();
    }
}
