package com.mg.webview.utils;

/** The same checks as com.mg.webview.util.UrlUtils, under the name the payment page imports. */
public class UrlUtils {
    public static boolean isEmpty(String url) {
        return com.mg.webview.util.UrlUtils.isEmpty(url);
    }
}
