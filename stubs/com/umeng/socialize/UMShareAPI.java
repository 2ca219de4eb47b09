/*
 * Part of the stand-in for the Umeng share SDK (a remote share service that no registry serves).
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** The SDK's entry; with no platform apps to come back from, their results are ignored. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
