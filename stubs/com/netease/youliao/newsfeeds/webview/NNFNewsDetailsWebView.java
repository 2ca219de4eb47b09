/*
 * Part of the stand-in for the NetEase news-feed SDK (a remote service that no registry serves):
 * the WebView that shows a news item.
 */
package com.netease.youliao.newsfeeds.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

/**
 * Would fetch the item's page from the news service; with no service here it reports the page as
 * failed to load (code -1), asynchronously as a load would.
 */
public class NNFNewsDetailsWebView extends WebView {

    public NNFNewsDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadNewsDetails(NNFNewsInfo newsInfo, boolean showRelated, final NNFWebViewListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onWebViewPageFailure(-1, "新闻服务不可用");
            }
        });
    }
}
