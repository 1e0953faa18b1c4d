/*
 * Reports screen sizes in pixels. The width, height and density come from the system resources;
 * the real size comes from the activity's display and includes the system bars.
 */
package com.calvoria.zbase.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size: the usable area from the app's display metrics, the real one including system bars.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        // Resources.getSystem() gives the system display metrics, with no activity or context
        // needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static int getScreenRealWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the full display, status and navigation bars included, so it can
        // be larger than getScreenHeight.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenRealHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
