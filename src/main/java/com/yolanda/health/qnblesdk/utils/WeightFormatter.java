package com.yolanda.health.qnblesdk.utils;

import java.util.Locale;

/**
 * A weight in kg shown in a scale unit: 1 kg, 2 lb, 4 jin, 8 st (as stones and pounds "st:lb").
 */
public class WeightFormatter {

    public static String format(double kg, int scaleUnit) {
        switch (scaleUnit) {
            case 2:
                return String.format(Locale.US, "%.1f", kg * 2.2046226);
            case 4:
                return String.format(Locale.US, "%.1f", kg * 2);
            case 8: {
                double lb = Math.round(kg * 2.2046226 * 10) / 10.0;
                int st = (int) (lb / 14);
                return String.format(Locale.US, "%d:%.1f", st, lb - st * 14);
            }
            default:
                return String.format(Locale.US, "%.1f", kg);
        }
    }
}
