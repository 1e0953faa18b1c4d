/*
 * Static wrappers that pass a tag and message to Android's Log at debug, info, verbose or warn
 * level. A null message is logged as the text "null".
 */
package com.cynora.pbj.util;

import android.util.Log;

/**
 * Log helper of the treadmill SDK.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * Despite its name, log writes at verbose level.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
