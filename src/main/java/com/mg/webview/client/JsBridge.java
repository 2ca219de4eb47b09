/*
 * Exposes two @JavascriptInterface methods to page JavaScript: one forwards a login request with
 * its string, the other a close request, both to the JsCallback. With a null callback both calls
 * do nothing.
 */
package com.mg.webview.client;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JsBridge {
    private JsCallback listener;
    private Activity activity;

    public JsBridge(Activity activity, JsCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @JavascriptInterface
    public void toLogin(String str) {
        if (listener != null)
            listener.onLogin(str);
    }

    @JavascriptInterface
    public void finish() {
        if (listener != null)
            listener.onFinish();
    }

}
