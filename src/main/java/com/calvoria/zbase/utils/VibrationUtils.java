/*
 * Static wrapper around the system Vibrator for short haptic pulses. init must run first to fetch
 * the service; until then vibrator is null and every method does nothing. vibrateMedium and
 * vibrate respect the isVibrationEnabled switch, but vibrateLight does not check it.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibrationUtils {
    private static Vibrator vibrator;

    /**
     * Changed through setVibrationEnabled; vibration is on by default.
     */
    private static boolean isVibrationEnabled = true;

    public static void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void setVibrationEnabled(boolean val) {
        isVibrationEnabled = val;
    }

    public static boolean hasVibrator() {
        return vibrator != null && vibrator.hasVibrator();
    }

    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public static void vibrateLight() {
        try {
            if (!hasVibrator()) {
                return;
            }
            // API 26 and newer take a VibrationEffect; older releases fall back to the call that
            // takes only a duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE));
                return;
            }
            vibrator.vibrate(35);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void vibrateMedium() {
        if (!isVibrationEnabled) {
            return;
        }
        if (!hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
            return;
        }
        vibrator.vibrate(40);
    }

    /**
     * amplitude applies only on API 26 and newer, where the platform accepts 1 to 255 or
     * VibrationEffect.DEFAULT_AMPLITUDE; older releases use millis alone.
     */
    public static void vibrate(long millis, int amplitude) {
        if (!isVibrationEnabled) {
            return;
        }
        if (hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
            } else {
                vibrator.vibrate(millis);
            }
        }
    }
}
