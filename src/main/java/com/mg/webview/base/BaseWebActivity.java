/*
 * Shows one web page and switches, through updateViewState, between the WebView with a progress
 * bar, an error panel that retries on tap, and an optional default image. initWebView configures
 * the WebView and wires PageWebViewClient and a WebChromeClient. Both report back through
 * callbacks and through a Handler that receives 2100 on a load timeout and 2200 with an
 * intercepted URL. The URL comes from the intent extra "url", and loading starts only when loadUrl
 * is called. Subclasses customise behaviour through onWebViewReady, onUrlIntercepted and the
 * protected flags.
 */
package com.mg.webview.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mg.webview.R;
import com.mg.webview.client.FileDownloadListener;
import com.mg.webview.client.PageWebViewClient;
import com.mg.webview.util.Logger;
import com.mg.webview.util.NetworkUtils;

/**
 * 基础的WebView页面，只提供默认的webview显示，
 * 通过重写保护方法定制可以从网络异常class加载失败和加载进度来定制默认的进度条效果
 */

public class BaseWebActivity extends BaseActivity {
    protected String url = null;
    protected boolean useDefaultImage;
    protected Toolbar toolbar;
    protected WebView webView;
    protected TextView titleView;
    protected boolean titleUpdatable;

    /**
     * Passed to PageWebViewClient; when true, link navigations are forwarded as message 2200 to
     * onUrlIntercepted instead of being loaded.
     */
    private boolean skipIntercept;
    /**
     * View states fed to updateViewState: the error state hides the WebView, while the loaded and
     * loading states show it.
     */
    private static int STATE_ERROR = 0;
    private static int STATE_LOADED = 1;
    private static int STATE_LOADING = 2;
    /**
     * When true, the Back key steps back through WebView history before leaving the activity.
     */
    protected boolean backNavigationEnabled = true;
    private boolean reloadEnabled = true;
    protected boolean loadingEnabled;

    RelativeLayout errorLayout;
    ProgressBar progressBar;
    ImageView defaultImage;
    private Handler handler;

    private boolean lastFlag;
    private String lastUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before initViews looks up its views, and toolbar must be found
        // before setupToolbarClearTitle installs it. initWebView then relies on webView being
        // non-null.
        setContentView(getLayoutId());
        initViews();
        setupToolbarClearTitle(toolbar);
        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_web_activity_layout;
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.news_webview);
        errorLayout = (RelativeLayout) findViewById(R.id.net_error_layout);
        progressBar = (ProgressBar) findViewById(R.id.my_progress);
        defaultImage = (ImageView) findViewById(R.id.game_default_imageview);
    }

    public void initWebView() {


        // Created on the main thread inside onCreate, so messages sent from PageWebViewClient's
        // timer thread are handled here on the UI thread, where views may be changed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2100: {
                        // 2100 comes from the client's 10-second timeout and switches to the error
                        // panel while the WebView is still present.
                        if (webView != null && webView.getProgress() <= 100) {
                            updateViewState(STATE_ERROR);
                        }
                        break;
                    }
                    case 2200: {
                        // 2200 carries the intercepted link in msg.obj.
                        String skipUrlStr = msg.obj.toString();
                        onUrlIntercepted(skipUrlStr);
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        //取得intent中的网页地址
        url = getIntent().getStringExtra("url");
        //设置webview参数
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // Network images stay blocked until progress reaches 100, when onProgressChanged unblocks
        // them; PageWebViewClient blocks them again at each page start.
        webView.getSettings().setBlockNetworkImage(true);
        //允许自动打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        //启用DomStorge
        webView.getSettings().setDomStorageEnabled(true);
        //启用数据库
        webView.getSettings().setDatabaseEnabled(true);
        //启用缓存
        webView.getSettings().setAppCacheEnabled(true);
        //设置缓存目录
        String cacheDirPath = getDir("cache", Context.MODE_PRIVATE).getPath();
        // getDir creates the directory if needed in the app's private data area, so the path
        // exists before it is set.
        webView.getSettings().setAppCachePath(cacheDirPath);
        //设置缓存大小
        webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
        webView.getSettings().setUseWideViewPort(true);
        //允许使用挤掐手势
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //是否显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        // 解决加载https中的http图片无法显示的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets http images load inside https pages; http scripts stay blocked.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setLoadsImagesAutomatically(true);            // 支持自动加载图片
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setDownloadListener(new FileDownloadListener(this));
        // Runs after the defaults above and before the clients below are set. A subclass may
        // change settings here, but any WebViewClient or WebChromeClient it installs would be
        // replaced.
        onWebViewReady();

        // Load errors go straight to the error state; handler receives timeouts and intercepted
        // links.
        webView.setWebViewClient(new PageWebViewClient(this, new PageWebViewClient.PageCallback() {
            @Override
            public void onLoadError() {
                Logger.print("errorDeal:" + webView.getProgress());
                updateViewState(STATE_ERROR);
            }

            @Override
            public void onLoadFinished() {
                reloadEnabled = false;
            }
        }, handler, skipIntercept));
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.log("webview", "onReceivedTitle:" + title);
                // The page title reaches titleView only when titleUpdatable is set; otherwise the
                // toolbar title stays cleared.
                if (titleUpdatable) {
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.log("webview1", "onProgressChanged:" + newProgress);
                // At 100 the progress bar is hidden and images are unblocked. An error panel
                // already on screen is kept, so a failed page is not switched to loaded by its
                // final progress event.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                    webView.getSettings().setBlockNetworkImage(false);
                    if (errorLayout.getVisibility() != View.VISIBLE) {
                        updateViewState(STATE_LOADED);
                    }
                } else {
                    progressBar.setProgress(newProgress);
                    updateViewState(STATE_LOADING);
                }
            }

        };

        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * 当改变的时候将实际的变化通知
     */
    protected void onUrlIntercepted(String url) {

    }

    /**
     * 让继承者可以设置自己的逻辑
     */
    protected void onWebViewReady() {


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadUrl() {
        // Without a connection no request is made; instead the toast and error panel appear, and
        // tapping that panel calls this method again.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            webView.loadUrl(url);
            updateViewState(STATE_LOADING);
        } else {
            showToast(getString(R.string.net_error));
            updateViewState(STATE_ERROR);
        }
    }

    /**
     * Applies one of the three states by toggling webView, errorLayout, progressBar and, when
     * useDefaultImage is set, defaultImage. In the loading state with useDefaultImage set, the
     * progress bar is left as it is.
     */
    private void updateViewState(int type) {
        if (type == STATE_LOADED) {
            if (View.GONE == webView.getVisibility()) {
                webView.setVisibility(View.VISIBLE);
            }
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            if (useDefaultImage && defaultImage.getVisibility() == View.VISIBLE) {
                defaultImage.setVisibility(View.GONE);
            }
        } else if (type == STATE_ERROR) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (useDefaultImage) {
                defaultImage.setVisibility(View.GONE);
            }
            // Each error state reinstalls the retry listener, which reloads url through loadUrl.
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUrl();
                }
            });
        } else if (type == STATE_LOADING) {
            if (View.GONE == webView.getVisibility()) {
                webView.setVisibility(View.VISIBLE);
            }
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }
            if (useDefaultImage) {
                if (defaultImage.getVisibility() == View.VISIBLE) {
                    defaultImage.setVisibility(View.VISIBLE);
                }
            } else {
                if (View.VISIBLE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back goes to the previous page only when navigation is enabled and the WebView has
        // history; otherwise the activity's default key handling runs.
        if (backNavigationEnabled && ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        // Queued 2100 and 2200 messages are dropped first so they are not handled after teardown.
        // The WebView is destroyed before the activity's own onDestroy.
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
        super.onDestroy();
    }
}
