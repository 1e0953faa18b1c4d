package com.yolanda.health.qnblesdk.config;

/**
 * QNUnit codes (0 kg, 1 lb, 2 jin, 3 st) to the scale's unit codes (1, 2, 4, 8); kg otherwise.
 */
public class UnitConverter {

    public static int toScaleUnit(int unit) {
        switch (unit) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            default:
                return 1;
        }
    }
}
