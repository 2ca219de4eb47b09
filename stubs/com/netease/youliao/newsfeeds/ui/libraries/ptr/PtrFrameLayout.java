/*
 * Part of the stand-in for the NetEase news-feed SDK's UI module (no registry serves it), for the
 * module's classes that the app's copied ui files call.
 */
package com.netease.youliao.newsfeeds.ui.libraries.ptr;

import android.content.Context;
import android.widget.FrameLayout;

/** The module's copy of ultra-ptr's pull-to-refresh frame; here only the frame its header hears from. */
public class PtrFrameLayout extends FrameLayout {
    public PtrFrameLayout(Context context) {
        super(context);
    }
}
