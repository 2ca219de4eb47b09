/*
 * Part of the replacement of zxing-library (cn.yipianfengye.android:zxing-library 2.x, which no
 * registry serves).
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/** Reads the screen size once, as the library does before it scans or draws codes. */
public class ZXingLibrary {
    public static int screenWidth;
    public static int screenHeight;

    public static void initDisplayOpinion(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }
}
