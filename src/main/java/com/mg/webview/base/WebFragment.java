/*
 * Fragment form of the web page screen. It has the same WebView settings, progress bar and
 * tap-to-retry error panel as BaseWebActivity, plus a Handler field that receives timeout (2100)
 * and intercepted-link (2200) messages from PageWebViewClient. Setup runs in stages: subclasses
 * fill rootView in inflateLayout, onRootViewReady finds the WebView and panels, markInitialized
 * configures and wires the WebView, and reloadPage loads url. onDestroyView destroys the WebView
 * and clears the reference.
 */
package com.mg.webview.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.mg.webview.R;
import com.mg.webview.client.FileDownloadListener;
import com.mg.webview.client.PageWebViewClient;
import com.mg.webview.util.Logger;
import com.mg.webview.util.NetworkUtils;

public class WebFragment extends BaseFragment {
    protected String url = null;
    protected WebView webView;
    /**
     * When true, PageWebViewClient forwards link navigations here as 2200 messages; the value is
     * read when markInitialized builds the client.
     */
    protected boolean skipIntercept;

    private static int STATE_ERROR = 0;
    private static int STATE_LOADED = 1;
    private static int STATE_LOADING = 2;

    RelativeLayout errorLayout;
    ProgressBar progressBar;

    private boolean pageLoaded;

    private String lastUrl;


    /**
     * Left empty; a subclass sets rootView here, because onRootViewReady looks up views in it.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onRootViewReady(View rootView) {
        super.onRootViewReady(rootView);
        // These ids match BaseWebActivity's layout, so the inflated layout needs news_webview,
        // net_error_layout and my_progress for the fields to be non-null.
        webView = (WebView) rootView.findViewById(R.id.news_webview);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.net_error_layout);
        progressBar = (ProgressBar) rootView.findViewById(R.id.my_progress);
    }

    /**
     * Must run after onCreateView, since every step uses webView. Besides setting both flags, it
     * applies the WebView settings, then calls initWebSettings, then installs the clients.
     */
    @Override
    public void markInitialized() {
        super.markInitialized();

        webView.getSettings().setJavaScriptEnabled(true);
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
        String cacheDirPath = getActivity().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        //设置缓存大小

        webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
        webView.getSettings().setUseWideViewPort(true);
        //允许使用挤掐手势
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //是否显示缩放按钮
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.setDownloadListener(new FileDownloadListener(getActivity()));
        // Subclass hook placed after the defaults and before the clients, so settings changed here
        // stay in effect, but a client set here is replaced.
        initWebSettings();

        // handler is already assigned by its field initializer at construction, so the client
        // receives a working Handler here.
        webView.setWebViewClient(new PageWebViewClient(getActivity(), new PageWebViewClient.PageCallback() {
            @Override
            public void onLoadError() {
                Logger.print("errorDeal:" + webView.getProgress());
                updateViewState(STATE_ERROR);
            }

            @Override
            public void onLoadFinished() {
            }
        }, handler, skipIntercept));
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.log("BaseWebFragment", "onProgressChanged:" + newProgress);
                // A finished page is shown as loaded unless the error panel is already visible.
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

    protected void initWebSettings() {
    }

    /**
     * Also serves as the error panel's retry action. Without a network it shows the toast and the
     * error state instead of loading.
     */
    public void reloadPage() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            webView.loadUrl(url);
            Logger.print("PROGRESS_FLAG:" + url);
            updateViewState(STATE_LOADING);
        } else {
            showToast(getString(R.string.net_error));
            updateViewState(STATE_ERROR);
        }
    }

    /**
     * Switches between error, loaded and loading by toggling webView, errorLayout and progressBar;
     * the error state also reinstalls the retry listener.
     */
    private void updateViewState(int type) {
        Logger.print("=========显示" + type);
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
        } else if (type == STATE_ERROR) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            errorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadPage();
                }
            });
        } else if (type == STATE_LOADING) {
            if (View.VISIBLE != progressBar.getVisibility()) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (View.GONE == webView.getVisibility()) {
                webView.setVisibility(View.VISIBLE);
            }
            if (errorLayout.getVisibility() == View.VISIBLE) {
                errorLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Pending messages are removed before the WebView is destroyed and nulled. handleMessage
        // checks webView for null, so a 2100 arriving later does not reach a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    protected void onUrlIntercepted(String url) {

    }

    /**
     * Created when the fragment is constructed and bound to that thread's Looper. 2100 from the
     * 10-second timer shows the error panel while webView exists, and 2200 passes the link in
     * msg.obj to onUrlIntercepted.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2100: {
                    Logger.print("================错误");
                    if (webView != null && webView.getProgress() <= 100) {
                        updateViewState(STATE_ERROR);
                    }
                    break;
                }
                case 2200: {
                    String skipUrlStr = msg.obj.toString();
                    onUrlIntercepted(skipUrlStr);
                    break;
                }
                default:
                    break;
            }
        }
    };
}
