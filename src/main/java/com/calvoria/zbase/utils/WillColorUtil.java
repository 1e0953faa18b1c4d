package com.calvoria.zbase.utils;

import android.graphics.Color;

public class WillColorUtil {

    /** Red, green and blue (0 to 255) of a colour such as "#1d1d27". */
    public static int[] hex2Rgb(String hex) {
        int color = Color.parseColor(hex);
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
