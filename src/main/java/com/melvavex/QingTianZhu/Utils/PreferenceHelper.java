/*
 * Keeps boolean and int flags in a private preferences file named QingTianZhu, reached through one
 * shared instance. Writes go through apply, so a following read sees the value at once while the
 * disk write finishes later.
 */
package com.melvavex.QingTianZhu.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Flags and counts kept in the app's preferences, through one instance per application. */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("QingTianZhu", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The comparison is by identity, so a call with a different application context builds a
        // new instance instead of reading preferences opened through the old one.
        if (instance == null || instance.appContext != appContext) {
            instance = new PreferenceHelper(appContext);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
