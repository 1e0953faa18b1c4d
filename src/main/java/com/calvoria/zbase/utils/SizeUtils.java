/*
 * Converts between dp, sp and pixels and reads the screen size from a context's resources.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions with the system display metrics, rounded to the nearest pixel.
 */
public class SizeUtils {

    public static int dp2px(float dp) {
        // The +0.5 rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting, so sp values grow with larger
        // system text.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getPhoneWidthPixels(Context context) {
        // Uses the context's resources, unlike the conversions above, which read the system ones.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
