/*
 * Keeps the gesture lock in a private "gesture" preference file: a boolean flag and the pattern as
 * one comma-separated string, which saveGesture writes and getGesturePattern parses back. The flag
 * and the pattern are written by separate calls, so turning the flag on does not check that a
 * pattern exists.
 */
package com.melvavex.QingTianZhu.GestureUnlock;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stores the gesture lock: an on/off flag and the pattern (dot indices 0..8). Several names are
 * one operation; the pattern getters never return null.
 */
public class GestureUnlockHelper {
    private static final String PREFS = "gesture";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_PATTERN = "pattern";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isGestureSet(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    public static boolean isGestureEnabled(Context context) {
        return isGestureSet(context);
    }

    public static int[] getGesturePattern(Context context) {
        String stored = prefs(context).getString(KEY_PATTERN, "");
        // A missing key and a saved empty pattern both read back as an empty array without
        // reaching split.
        if (stored.isEmpty()) {
            return new int[0];
        }
        // Each part is parsed as an int, so "0,4,8" becomes {0, 4, 8}.
        String[] parts = stored.split(",");
        int[] pattern = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            pattern[i] = Integer.parseInt(parts[i]);
        }
        return pattern;
    }

    public static int[] getGesturePoints(Context context) {
        return getGesturePattern(context);
    }

    public static int[] getGestureCode(Context context) {
        return getGesturePattern(context);
    }

    public static void saveGesture(Context context, int[] pattern) {
        String[] parts = new String[pattern.length];
        for (int i = 0; i < pattern.length; i++) {
            parts[i] = String.valueOf(pattern[i]);
        }
        // apply updates the in-memory preferences at once, so a read right after sees the pattern,
        // and writes the file in the background.
        prefs(context).edit().putString(KEY_PATTERN, TextUtils.join(",", parts)).apply();
    }

    public static void setGestureEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static void setEnabled(Context context, boolean enabled) {
        setGestureEnabled(context, enabled);
    }

    /**
     * Removes only the pattern; the enabled flag keeps its value.
     */
    public static void clearGestureCode(Context context) {
        prefs(context).edit().remove(KEY_PATTERN).apply();
    }

    public static void clearGesture(Context context) {
        clear(context);
    }

    /**
     * Empties the whole file, so isGestureSet reads false and the pattern reads as an empty array.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void init(Context context) {
        clear(context);
    }
}
