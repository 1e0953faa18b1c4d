package com.calvoria.zbase.utils;

import com.calvoria.zbase.base.BaseApplication;

/**
 * Step, distance and calorie estimates from the user's height and weight, and run data reset.
 */
public class RunUtils {

    private static float number(String key, float def) {
        try {
            float value = Float.parseFloat(SharedPreferencesUtil.getInstance().getString(key, "0"));
            return value > 0 ? value : def;
        } catch (Exception e) {
            return def;
        }
    }

    /** Kilometres walked: one step is 0.45 of the body height (170 cm when unknown). */
    public static float getDistanceByStep(long step) {
        return step * number("KEY_HEIGHT", 170) * 0.45f / 100 / 1000;
    }

    /** Kilocalories: weight (60 kg when unknown) x km x 1.036. */
    public static float getCalorieByDistance(float km) {
        return number("KEY_WEIGHT", 60) * km * 1.036f;
    }

    public static float getCalorieByStep(long step) {
        return getCalorieByDistance(getDistanceByStep(step));
    }

    /** Forgets the interrupted run and the last run's samples, before a new run starts. */
    public static void clearLastRunData() {
        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
        BaseApplication app = BaseApplication.instance();
        app.setNeedPoints(null);
        app.setExtend_altitude(null);
        app.setExtend_frequency(null);
        app.setExtend_stride(null);
        app.setExtend_miles(null);
        app.setExtend_heart_rate(null);
    }
}
