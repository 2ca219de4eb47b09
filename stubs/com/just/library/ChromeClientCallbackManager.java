/*
 * Part of the replacement of AgentWeb 1.x (com.just.library, which no registry serves).
 */
package com.just.library;

import android.webkit.WebView;

/** Holds the page-title callback type the builder takes. */
public class ChromeClientCallbackManager {
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView view, String title);
    }
}
