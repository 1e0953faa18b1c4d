/*
 * Formats a float with a DecimalFormat pattern made by prefixing "##" to the caller's suffix, so
 * number ".00" gives pattern "##.00" and 3.14159f becomes "3.14" under DecimalFormat's default
 * half-even rounding.
 */
package com.calvoria.zbase.utils;

import java.text.DecimalFormat;

public class NumberPointUtils {
    /**
     * @param number 字符串小数点位数
     * @param num    需要格式化的数字
     */
    public static String getNumPoint(String number, float num) {
        String pointNum = "##" + number;
        DecimalFormat df = new DecimalFormat(pointNum);
        return df.format(num);
    }
}
