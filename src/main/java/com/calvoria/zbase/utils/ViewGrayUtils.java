package com.calvoria.zbase.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Saturation 0 makes the output grayscale.
 */
public class ViewGrayUtils {
    public static void setViewGray(View view) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(grayColorFilter);
        // The hardware layer applies the filter to the whole view and its children, and replaces
        // any earlier layer paint.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);

    }
}
