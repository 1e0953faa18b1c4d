/*
 * Formats byte counts as short readable strings using 1024-based units.
 */
package com.calvoria.zbase.utils;

import java.math.BigDecimal;

public class ConvertSizeUtil {

    public static String convertSizeToString(long size) {
        String convertSize = "";
        // A negative size is shown as "0B".
        if (size < 0) {
            size = 0;
        }
        // A unit is taken only when the value exceeds 1024, and integer division truncates. So
        // 1536 gives "1KB" and exactly 1024 gives "1024B".
        if (size > 1024) {
            size /= 1024;
            if (size > 1024) {
                size /= 1024;
                if (size > 1024) {
                    size /= 1024;
                    convertSize = size + "GB";
                } else {
                    convertSize = size + "MB";
                }
            } else {
                convertSize = size + "KB";
            }
        } else {
            convertSize = size + "B";
        }
        return convertSize;
    }

    /**
     * 将字节转换成相应的KB或MB或GB或TB
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        // Two decimals are kept with ROUND_DOWN, and anything under 1 MB is shown in KB: 1536
        // gives "1.50KB" and 100 gives "0.09KB".
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "GB";
        }

        // Sizes of 1024 GB and above are shown in TB with no larger unit.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + "TB";
    }
}
