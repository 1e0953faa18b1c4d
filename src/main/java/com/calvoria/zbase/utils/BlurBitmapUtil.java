/*
 * Hands every call straight to BlurUtils.blur, so both classes give the same blurred bitmap for
 * the same inputs.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Same blur as BlurUtils.
 */
public class BlurBitmapUtil {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        return BlurUtils.blur(context, source, radius);
    }
}
