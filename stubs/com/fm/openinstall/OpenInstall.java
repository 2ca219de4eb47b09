/*
 * Stand-in for the OpenInstall SDK (a remote install-attribution service that no registry
 * serves): init does nothing.
 */
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {
    public static void init(Context context) {
    }
}
