package com.calvoria.zbase.base;

/**
 * AES key and IV shared with the partner app that opens this one. The values are not in the
 * source, so they stay empty and the exchange with that app fails.
 */
public class OtherAppKeys {

    public static String getWanDaKey() {
        return "";
    }

    public static String getWanDaIv() {
        return "";
    }
}
