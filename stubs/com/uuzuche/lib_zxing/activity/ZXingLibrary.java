/*
 * Part of the replacement of zxing-library (cn.yipianfengye.android:zxing-library 2.x, which no
 * registry serves).
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/** The library reads the screen size here before it scans; {@link CodeUtils} needs none of it. */
public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
