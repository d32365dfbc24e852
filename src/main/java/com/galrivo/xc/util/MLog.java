/*
 * Static logging helpers. The one-argument e and i use the fixed tag, and the rest take the
 * caller's tag.
 */
package com.galrivo.xc.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with a default tag; null messages are logged as "null".
 */
public class MLog {
    private static final String TAG = "MLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * The d method and logD both log at debug level, so either name gives the same output.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * This logs at verbose level, which is the lowest.
     */
    public static void logV(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
