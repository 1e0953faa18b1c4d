/*
 * Reports whether any of five fixed app packages is installed, and returns false if a check
 * throws.
 */
package com.calvoria.zbase.utils;

public class CheckOtherHealthApp {

    public static boolean hasHealthApp() {
        try {
            // The non-short-circuit | runs every isAppInstalled check, even after one has returned
            // true.
            boolean active = AppUtils.isAppInstalled("com.huawei.health")
                    | AppUtils.isAppInstalled("com.hihonor.health")
                    | AppUtils.isAppInstalled("com.vivo.health")
                    | AppUtils.isAppInstalled("com.yf.smart.coros.dist")
                    |  AppUtils.isAppInstalled("com.garmin.android.apps.connectmobile");
            return active;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
