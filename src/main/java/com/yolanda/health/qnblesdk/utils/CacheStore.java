/*
 * Keeps one process-wide store of long values in a private shared-preferences file. Callers get it
 * through getInstance and then read and write values by key.
 */
package com.yolanda.health.qnblesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the SDK (shared preferences).
 */
public class CacheStore {

    private static CacheStore sInstance;
    private final SharedPreferences mPrefs;

    private CacheStore(Context context) {
        mPrefs = context.getSharedPreferences("qn_sdk_cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (sInstance == null) {
            // The application context is held instead of the caller's, so the static instance
            // never keeps a passed activity alive.
            sInstance = new CacheStore(context.getApplicationContext());
        }
        return sInstance;
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        // Because apply writes to disk in the background, a failed write is not reported to the
        // caller.
        mPrefs.edit().putLong(key, value).apply();
    }
}
