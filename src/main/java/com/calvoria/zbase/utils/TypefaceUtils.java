/*
 * Loads the bundled bold font from R.font through ResourcesCompat, using the application context
 * from AppUtils.
 */
package com.calvoria.zbase.utils;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.calvoria.zbase.R;

public class TypefaceUtils {
    public static Typeface getTypeFace() {
        return ResourcesCompat.getFont(AppUtils.getApp(), R.font.harmonyos_sans_sc_bold);
    }

}
