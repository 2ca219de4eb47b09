/*
 * Stand-in for the NetEase news-feed SDK (a remote service that no registry serves): it keeps the
 * settings the app gives it and the logged-in user, and talks to no server.
 */
package com.netease.youliao.newsfeeds.core;

import android.content.Context;

public class NNewsFeedsSDK {
    private static NNewsFeedsSDK instance;
    private final Builder settings;
    private String userId;

    private NNewsFeedsSDK(Builder settings) {
        this.settings = settings;
    }

    public static NNewsFeedsSDK getInstance() {
        return instance;
    }

    public void loginUser(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        String appKey;
        String appSecret;
        Context context;
        int logLevel;

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public NNewsFeedsSDK build() {
            instance = new NNewsFeedsSDK(this);
            return instance;
        }
    }
}
