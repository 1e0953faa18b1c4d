package com.calvoria.zbase.utils;

import java.util.regex.Pattern;

/**
 * Format checks for colours, mainland mobile numbers and 18-digit ID card numbers.
 */
public class RegexUtils {

    public static boolean isColor(String color) {
        return color != null && Pattern.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$", color);
    }

    public static boolean regexPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * Checks the layout and the check digit (ISO 7064 mod 11-2) of an 18-digit ID card number.
     */
    public static boolean isIDCard18(String id) {
        if (id == null || !Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$", id)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks.charAt(sum % 11);
    }
}
