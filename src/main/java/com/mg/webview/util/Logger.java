/*
 * Writes debug-level log lines, under the webview tag or a caller's own tag.
 */
package com.mg.webview.util;

import android.util.Log;

/** Debug log of the web pages. */
public class Logger {
    private static final String TAG = "webview";

    public static void print(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf writes a null message as the text null.
        Log.d(tag, String.valueOf(msg));
    }
}
