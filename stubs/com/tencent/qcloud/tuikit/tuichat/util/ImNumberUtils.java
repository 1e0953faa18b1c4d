// Stand-in for TUIKit tuichat: number text without trailing zeros ("2.50" gives "2.5", 3.0f gives "3").
package com.tencent.qcloud.tuikit.tuichat.util;

import java.math.BigDecimal;

public class ImNumberUtils {
    public static String stripZero(String value) {
        if (value == null) {
            return "";
        }
        try {
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String stripZero(float value) {
        return stripZero(String.valueOf(value));
    }
}
