/*
 * Part of the replacement of AgentWeb 1.x (com.just.library, which no registry serves).
 */
package com.just.library;

import android.webkit.WebView;

/** Gives the WebView an AgentWeb made. */
public interface WebCreator {
    WebView get();
}
