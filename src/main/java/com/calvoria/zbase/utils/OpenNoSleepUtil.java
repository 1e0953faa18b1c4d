package com.calvoria.zbase.utils;

import android.content.Context;
import android.os.Build;

/**
 * Phone brand, and the brand's page for letting the app start and run in the background (the
 * same page OpenAutoStartUtil opens).
 */
public class OpenNoSleepUtil {

    /** The brand, e.g. "HUAWEI", "HONOR", "Redmi"; the same value OpenAutoStartUtil switches on. */
    public static String getMobileType() {
        return Build.BRAND;
    }

    public static void jumpStartInterface(Context context) {
        OpenAutoStartUtil.jumpStartInterface(context);
    }
}
