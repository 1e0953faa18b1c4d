package com.dravanex.wrist.utils;

public class WristBleUtils {

    /**
     * In upgrade mode the band advertises with its mac plus one in the last byte, e.g.
     * AA:BB:CC:DD:EE:0F becomes AA:BB:CC:DD:EE:10 (FF wraps to 00).
     */
    public static String getOTAMac(String mac) {
        if (mac == null || mac.length() < 2) {
            return mac;
        }
        int cut = mac.length() - 2;
        int last = (Integer.parseInt(mac.substring(cut), 16) + 1) & 0xFF;
        return mac.substring(0, cut) + String.format("%02X", last);
    }
}
