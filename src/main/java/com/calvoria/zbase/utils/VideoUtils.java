/*
 * Helpers that decide whether a video may autoplay and measure how much of a view is on screen.
 * canAutoPlay turns an AutoPlaySetting into a yes or no, and calls isWifiConnected only for the
 * Wi-Fi-only setting. getVisiblePercent measures how much of a view's area is visible.
 */
package com.calvoria.zbase.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class VideoUtils {
    public static int VIDEO_SCREEN_PERCENT = 50;
    public static float VIDEO_HEIGHT_PERCENT = 0.5625f;
    public static int MILLION_UNIT = 1000;

    public static boolean canAutoPlay(Context context, AutoPlaySetting autoPlaySetting) {
        switch (autoPlaySetting) {
            case AUTO_PLAY_NEVER: {
                return false;
            }
            case AUTO_PLAY_3G_4G_WIFI: {
                return true;
            }
            case AUTO_PLAY_ONLY_WIFI: {
                return isWifiConnected(context);
            }
        }
        // Not reached with the three current enum values; it applies only if a constant is added
        // without a matching case.
        return true;
    }

    public static boolean isWifiConnected(Context context) {
        // Without ACCESS_WIFI_STATE the method reports no Wi-Fi instead of querying the network.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when the active network is connected and is of Wi-Fi type.
        return networkInfo != null && networkInfo.isConnected()
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 获取视图可见面积的百分比，不可见时返回-1
     */
    public static int getVisiblePercent(View view) {
        int result = -1;

        if (view != null && view.isShown()) {
            int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;

            Rect r = new Rect();
            view.getGlobalVisibleRect(r);

            // A visible rect whose top is at or above the screen's top edge, or that starts past
            // the right edge, counts as not visible and leaves -1.
            if (r.top > 0 && r.left < screenWidth) {
                int visibleArea = r.width() * r.height();
                int viewArea = view.getWidth() * view.getHeight();
                // Example: a 1000×600 view with a 1000×300 visible rect gives 300000 / 600000 ×
                // 100 = 50.
                result = (int) (((double) visibleArea / viewArea) * 100);
            }
        }

        return result;
    }

    public enum AutoPlaySetting {
        AUTO_PLAY_ONLY_WIFI,
        AUTO_PLAY_3G_4G_WIFI,
        AUTO_PLAY_NEVER
    }

}
