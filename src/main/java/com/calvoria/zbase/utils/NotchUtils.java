/*
 * Reports whether the device has a screen cutout by running up to four manufacturer-specific
 * probes in turn. Each probe first compares Build.MANUFACTURER and returns false on a mismatch, so
 * at most one probe does real work on any device. Three probes call hidden platform classes by
 * reflection through the activity's class loader, and the fourth asks the PackageManager for a
 * system feature. Any reflective failure counts as no cutout, so an unrecognised device yields
 * false.
 */
package com.calvoria.zbase.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

public class NotchUtils {

    /**
     * 华为（荣耀）刘海屏判断
     */
    private static boolean hasCutoutHuawei(Activity activity) {
        // Two manufacturer names are accepted, compared case-insensitively; any other device
        // returns false before any class loading happens.
        if (!Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && !Build.MANUFACTURER.equalsIgnoreCase("HONOR")) return false;
        boolean result = false;
        try {
            // The hidden class is resolved through the activity's class loader, which delegates to
            // the boot classpath where platform classes live.
            ClassLoader classLoader = activity.getClassLoader();
            @SuppressLint("PrivateApi")
            Class mClass = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (mClass != null) {
                Method method = mClass.getMethod("hasNotchInScreen");
                // The Class object is passed as the receiver; a static method ignores it, and
                // anything else makes invoke throw, which the catch turns into false.
                result = (boolean) method.invoke(mClass);
            }
        } catch (Exception e) {
            // ClassNotFoundException, NoSuchMethodException and invocation errors all end here, so
            // a device without the hidden class reports no cutout.
            return false;
        }
        return result;

    }

    /**
     * oppo刘海屏判断
     */
    private static boolean hasCutoutOPPO(Activity activity) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("oppo")) return false;
        // Needs no reflection: the answer is whether the package manager advertises this named
        // system feature.
        boolean result =
                activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return result;

    }

    /**
     * vivo刘海屏判断
     */
    @SuppressLint("PrivateApi")
    private static boolean hasCutoutVIVO(Activity activity) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("vivo")) return false;
        boolean result = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class ftFeature = classLoader.loadClass("android.util.FtFeature");
            if (ftFeature != null) {
                Method method = ftFeature.getMethod("isFeatureSupport", int.class);
                // Passes a fixed int argument to the hidden static method and unboxes its Boolean
                // reply as the answer.
                result = (boolean) method.invoke(ftFeature, 0x00000020);
            }
        } catch (Exception e) {
            return false;
        }
        return result;

    }

    /**
     * 小米刘海屏判断
     */
    @SuppressLint("PrivateApi")
    private static boolean hasCutoutXIAOMI(Activity activity) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) return false;
        boolean result = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class spL = classLoader.loadClass("android.os.SystemProperties");
            Method getInt = spL.getMethod("getInt", String.class, int.class);
            // Reads the system property with a default of 0. Only the value 1 counts as a cutout,
            // so an absent property (default 0) or any other value gives false.
            int has = (int) getInt.invoke(spL, "ro.miui.notch", 0);
            result = has == 1;
        } catch (Exception e) {
            return false;
        }
        return result;
    }

    public static boolean isNotchScreen(Activity activity) {
       // Short-circuit OR: probes run in this order and stop at the first true.
       return hasCutoutHuawei(activity) || hasCutoutOPPO(activity) || hasCutoutVIVO(activity)
                || hasCutoutXIAOMI(activity);
    }
}
