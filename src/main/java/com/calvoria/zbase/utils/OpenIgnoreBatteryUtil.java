/*
 * Checks whether the app is exempt from battery optimisation and asks for the exemption. If the
 * direct request dialog cannot be opened, it falls back to the system list of optimised apps. A
 * failure there is only logged.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Battery optimisation exemption, so runs are counted with the screen off.
 */
public class OpenIgnoreBatteryUtil {

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // False when the PowerManager service is missing.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** Asks the user to exempt this app. */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        // The "package:" URI names this app as the one the dialog asks about.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When the request dialog cannot start, the general list is opened so the user can
            // still exempt the app by hand.
            batteryOptimizations(context);
        }
    }

    /** Opens the system list of battery optimisations. */
    public static void batteryOptimizations(Context context) {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // NEW_TASK lets a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            WillLogger.e("OpenIgnoreBatteryUtil", e.toString());
        }
    }
}
