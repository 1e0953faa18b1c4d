package com.calvoria.zbase.utils;

import android.util.Log;

/**
 * App log: debug and info lines only in debug builds, errors always.
 */
public class WillLogger {

    public static void d(String tag, String msg) {
        if (AppUtils.isDebug()) {
            Log.d(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (AppUtils.isDebug()) {
            Log.i(String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
