/*
 * Clears WebView data in two stages: first through a throwaway WebView and WebStorage, then by
 * deleting the WebView folders under the app's data and cache directories.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.File;

/**
 * Clears the system WebView's cache, web storage and the app's WebView data folders.
 */
public class WebViewCacheCleaner {

    public static void clearAll(Context context) {
        try {
            WebView webView = new WebView(context);
            webView.clearCache(true);
            webView.destroy();
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            // A failure while creating or using the WebView is only logged, so the folder deletion
            // below still runs.
            WillLogger.e("WebViewCacheCleaner", e.toString());
        }
        // The parent of the files directory is the app's data directory.
        File dataDir = context.getFilesDir().getParentFile();
        if (dataDir != null) {
            FileUtils.deleteDir(new File(dataDir, "app_webview").getPath());
            FileUtils.deleteDir(new File(context.getCacheDir(), "WebView").getPath());
        }
    }
}
