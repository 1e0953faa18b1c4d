/*
 * Queries the package manager for other installed apps and for this app's own PackageInfo. The two
 * flag methods look up a fixed package name through AppUtils.getApp(). They return true only when
 * that package is installed with a versionCode at or above a fixed threshold. androidPackageInfo
 * wraps getPackageInfo for the caller's own package and returns null on any exception.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    public static boolean HMSScoreFlg() {
        int versionCode = 0;
        try {
            // An uninstalled package makes getPackageInfo throw NameNotFoundException, which is
            // reported as false.
            PackageInfo pi = AppUtils.getApp().getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (versionCode >= 50200333) {
            return true;
        }
        return false;
    }

    public static boolean huaWeiHealthFlg() {
        int versionCode = 0;
        try {
            PackageInfo pi = AppUtils.getApp().getPackageManager().getPackageInfo("com.huawei.health", 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // The check is inclusive, so a versionCode exactly at the threshold passes.
        if (versionCode >= 1010056515) {
            return true;
        }
        return false;
    }


    public static final PackageInfo androidPackageInfo(Context context, int flags) {
        PackageInfo packageInfo = null;
        try {
            String packageName = context.getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {

        }

        return packageInfo;
    }
}
