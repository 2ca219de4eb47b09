package com.mg.webview.utils;

/** The payment page's log, written through com.mg.webview.util.Logger once init turns it on. */
public class Logger {
    private static boolean enabled;

    /** Turns the log on or off; the second flag is accepted and not used. */
    public static void init(boolean debug, boolean unused) {
        enabled = debug;
    }

    public static void debug(String msg) {
        if (enabled) {
            com.mg.webview.util.Logger.log("WapPay", msg);
        }
    }
}
