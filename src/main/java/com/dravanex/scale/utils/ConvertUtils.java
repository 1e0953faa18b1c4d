package com.dravanex.scale.utils;

/**
 * Byte helpers for scale frames (values high byte first).
 */
public class ConvertUtils {

    public static int byte2Int(byte b) {
        return b & 0xFF;
    }

    public static int bytes2Int(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
