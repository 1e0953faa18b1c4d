package com.cynora.pbj.util;

import java.util.Locale;

public class ByteUtils {

    /** Low byte as two upper-case hex digits, e.g. 10 gives "0A". */
    public static String toHexString(int value) {
        return String.format(Locale.US, "%02X", value & 0xFF);
    }

    /** Unsigned value of a boxed byte; 0 for null. */
    public static int toInt(Byte b) {
        return b == null ? 0 : b & 0xFF;
    }

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }
}
