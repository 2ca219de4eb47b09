/*
 * Stand-in for the NetEase news-feed SDK (a remote service that no registry serves): it takes the
 * settings the app gives it and the logged-in user, and talks to no server.
 */
package com.netease.youliao.newsfeeds.core;

import android.content.Context;

public class NNewsFeedsSDK {
    private static NNewsFeedsSDK instance;

    private NNewsFeedsSDK() {
    }

    public static NNewsFeedsSDK getInstance() {
        return instance;
    }

    public void loginUser(String userId) {
    }

    public static class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setLogLevel(int logLevel) {
            return this;
        }

        public NNewsFeedsSDK build() {
            instance = new NNewsFeedsSDK();
            return instance;
        }
    }
}
