// Stand-in for the kitnew (Yolanda scale) SDK cipher: decrypts nothing, so the scale SDK's
// licence file cannot be read and its licence check stays failed.
package com.kitnew.ble.utils;

public class EncryptUtils {
    /** Null: no decryption is available. */
    public static String decrypt(String data) {
        return null;
    }
}
