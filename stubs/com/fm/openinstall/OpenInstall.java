/*
 * Stand-in for the OpenInstall SDK (a remote install-attribution service that no registry
 * serves): init only records that it ran.
 */
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
