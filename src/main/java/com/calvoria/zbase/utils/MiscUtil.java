package com.calvoria.zbase.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class MiscUtil {

    /** Measured size for a spec: the exact size, or the default size capped by an AT_MOST limit. */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        return mode == View.MeasureSpec.AT_MOST ? Math.min(defaultSize, size) : defaultSize;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Format for a number with the given decimals: 2 gives "%.2f", 0 gives "%.0f". */
    public static String getPrecisionFormat(int precision) {
        return "%." + precision + "f";
    }

    public static float measureTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.abs(fm.ascent) - fm.descent;
    }
}
