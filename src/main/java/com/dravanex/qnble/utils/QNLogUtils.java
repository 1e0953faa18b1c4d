package com.dravanex.qnble.utils;

import android.util.Log;

/**
 * Log helper of the device SDK. Logging is on until setLogEnable(false). "Write" and company logs
 * go to the same logcat output.
 */
public class QNLogUtils {

    private static final String TAG = "QNBle";
    private static boolean sEnable = true;

    public static void setLogEnable(boolean enable) {
        sEnable = enable;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (sEnable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (sEnable) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logAndWrite(String msg) {
        logAndWrite(TAG, msg);
    }

    public static void logAndWrite(String tag, String msg) {
        if (sEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void companyLog(String tag, String... msgs) {
        if (sEnable) {
            StringBuilder sb = new StringBuilder();
            for (String m : msgs) {
                sb.append(m);
            }
            Log.v(tag, sb.toString());
        }
    }

    /** Bytes as upper-case hex pairs separated by spaces, e.g. "0A FF". */
    public static String byte2hex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
