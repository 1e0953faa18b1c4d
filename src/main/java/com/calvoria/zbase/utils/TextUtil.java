package com.calvoria.zbase.utils;

import java.util.Locale;

/**
 * Number formatting for sport figures.
 */
public class TextUtil {

    public static String formatStepAndDays(long value) {
        return String.valueOf(value);
    }

    /** Kilometres with two decimals. */
    public static String formatDistance(float km) {
        return String.format(Locale.getDefault(), "%.2f", km);
    }

    /** Kilocalories with one decimal. */
    public static String formatCalorie(float kcal) {
        return String.format(Locale.getDefault(), "%.1f", kcal);
    }

    /** Minutes with one decimal. */
    public static String formatDuration(float minutes) {
        return String.format(Locale.getDefault(), "%.1f", minutes);
    }

    /** The int value of a string, 0 when it is no number. */
    public static int IntegerParseValue(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
