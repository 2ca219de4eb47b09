/*
 * Part of the stand-in for the NetEase news-feed SDK (a remote service that no registry serves).
 */
package com.netease.youliao.newsfeeds.webview;

import com.netease.youliao.newsfeeds.model.NNFImageInfo;

/** Hears how a news page loaded and taps on its pictures. */
public interface NNFWebViewListener {
    void onWebViewPageFinished();

    void onWebViewPageFailure(int failCode, String message);

    void onWebImageClick(int index, String url, NNFImageInfo[] images);
}
