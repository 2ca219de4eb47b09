package com.mg.webview.util;

/** URL string checks. */
public class UrlUtils {
    /** True for null, "" and blank text. */
    public static boolean isEmpty(String url) {
        return url == null || url.trim().length() == 0;
    }
}
