package com.calvoria.zbase.utils;

import android.text.TextUtils;

/**
 * String helpers over the app's resources.
 */
public class StringUtils {

    public static String format(int resId, Object... args) {
        return AppUtils.getApp().getString(resId, args);
    }

    /**
     * Masks the middle four digits of an 11-digit phone number: 13812345678 -> 138****5678.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || "null".equals(text.toString());
    }
}
