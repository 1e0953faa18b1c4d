package com.dravanex.wrist.utils;

/**
 * Byte helpers for band frames. Multi-byte fields are little endian in the frames; convertInt
 * takes the bytes highest first.
 */
public class ConvertUtils {

    /** Upper-case hex pairs separated by spaces, e.g. "08 01"; empty for null. */
    public static String bytesToHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static int convertInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int convertInt(byte high, byte mid, byte low) {
        return ((high & 0xFF) << 16) | ((mid & 0xFF) << 8) | (low & 0xFF);
    }

    /** Reads len bytes from start, lowest byte first. */
    public static long toRevInt(byte[] data, int start, int len) {
        long v = 0;
        for (int i = len - 1; i >= 0; i--) {
            v = (v << 8) | (data[start + i] & 0xFF);
        }
        return v;
    }
}
