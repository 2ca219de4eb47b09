/*
 * Receives the login and close requests that JsBridge forwards from page JavaScript.
 */
package com.mg.webview.client;

public interface JsCallback {
    void onLogin(String str);

    void onFinish();
}
