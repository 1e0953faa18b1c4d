/*
 * Finds the navigation bar height in pixels. On Android R and above it takes the bottom system
 * window inset of the decor view. Below R it tries the compat root insets first, and only when
 * those are unavailable reads the platform dimen navigation_bar_height, using it only if
 * isNavBarOn decides a bar is present. isNavBarOn in turn compares real and available display
 * heights minus the status bar height, together with the platform config flag.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NavBarUtil {
    /*
     * 计算导航栏的高度
     * */
    public static int getNavBarHeight(Activity activity) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getRootWindowInsets returns null while the view is not attached to a window, and the
            // result then stays 0.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                result = insets.getSystemWindowInsetBottom();
            }
        } else {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
            if (insets != null) {
                result = insets.getSystemWindowInsetBottom();
            } else {
                // getIdentifier returns 0 when the resource does not exist, which the check below
                // treats as no bar.
                int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (isNavBarOn(activity) && resourceId > 0) {
                    result = activity.getResources().getDimensionPixelSize(resourceId);
                } else {
                    result = 0;
                }
            }
        }
        return result;
    }

    /*
     * 计算屏幕的实际高度和可用高度
     * */
    private static int[] getRealAndAvailHeight(Activity activity) {
        // One DisplayMetrics object is reused, so realHeight must be read before getMetrics
        // overwrites heightPixels.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int availHeight = dm.heightPixels;
        return new int[]{realHeight, availHeight};
    }

    /*
     * 计算出 状态栏的高度
     * */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform status bar dimen; if it is missing, 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /*
     * 系统配置中是否显示导航栏
     * */
    private static boolean hasNavBarRes(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // False when the config resource is absent, not only when it is set to false.
        return id != 0 && context.getResources().getBoolean(id);
    }

    /*
     * 是否存在导航栏
     * */
    private static boolean isNavBarOn(Activity activity) {
        boolean hasRes = hasNavBarRes(activity);
        boolean hasScreensHeight = false;

        boolean result = false;

        // On R and above only the bottom inset decides, and the config flag read above is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                hasScreensHeight = insets.getSystemWindowInsetBottom() > 0;
            } else {
                hasScreensHeight = false;
            }
            result = hasScreensHeight;
        } else {
            int[] heights = getRealAndAvailHeight(activity);
            int status = getStatusBarHeight(activity);
            // For example real 2400, available 2232 and status 63 give 2400 - 2232 - 63 = 105.
            int ns = heights[0] - heights[1] - status;
            // A gap of 6 pixels or less counts as no bar.
            hasScreensHeight = ns > 6;
            // Below R both the platform config flag and the height gap must indicate a bar.
            result = hasRes && hasScreensHeight;
        }
        return result;
    }
}
