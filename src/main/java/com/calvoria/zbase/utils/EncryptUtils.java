package com.calvoria.zbase.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class EncryptUtils {

    /** MD5 of the text as 32 lower-case hex digits (as MD5Util). */
    public static String encryptMD5ToString(String text) {
        return MD5Util.md5(text);
    }

    /** Text of a Base64 (UTF-8) string; "" when it is not Base64. */
    public static String base64Decode(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            WillLogger.e("EncryptUtils", e.toString());
            return "";
        }
    }
}
