/*
 * Asks the X5 SDK to clear its WebView cache and web storage, logging any failure instead of
 * throwing it.
 */
package com.calvoria.zbase.utils;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebStorage;

/**
 * Clears the X5 WebView's cache and web storage.
 */
public class WebViewX5CacheCleaner {

    public static void clearAll(Context context) {
        try {
            QbSdk.clearAllWebViewCache(context, true);
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            // Throwable is caught, so errors such as an SDK class failing to load are logged too.
            WillLogger.e("WebViewX5CacheCleaner", e.toString());
        }
    }
}
