/*
 * Static checks that sort an integer type id by fixed sets; each returns true only for ids in its
 * literal list.
 */
package com.calvoria.ai.utils;

public class AiUtils {
    /**
     * True only for 28, 29 and 30, which needLand also includes.
     */
    public static boolean isDoublePeople(int typeId) {
        if (typeId == 28 || typeId == 29 || typeId == 30) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否需要横屏
     */
    public static boolean needLand(int typeId) {
        return typeId == 4 || typeId == 5 || typeId == 7 || typeId == 8 || typeId == 9 || typeId == 11 || typeId == 15 ||
                typeId == 16 || typeId == 17 || typeId == 18 || typeId == 20 || typeId == 25 || typeId == 27 || typeId == 28 ||
                typeId == 29 || typeId == 30 || typeId == 38;
    }

    /**
     * 是否显示-时间和自己次数
     */
    public static boolean timeScore(int typeId) {
        return typeId == 5 || typeId == 6 || typeId == 14 || typeId == 16 || typeId == 20 || typeId == 23
                || typeId == 38;
    }

    /**
     * 是否只显示-自己次数
     */
    public static boolean onlyScore(int typeId) {
        // Every id in timeScore also returns true here; 25 and 41 are the only extra ids.
        return typeId == 5 || typeId == 6 || typeId == 14 || typeId == 16 || typeId == 20 || typeId == 23
                || typeId == 25 || typeId == 38 || typeId == 41;
    }
}
