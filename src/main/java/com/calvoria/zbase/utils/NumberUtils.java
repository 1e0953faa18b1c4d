/*
 * Converts numbers between float, double, String and display text: fixed-place rounding or
 * truncation, thousands grouping, ten-thousand units for counts, discount ratios, and pace values
 * turned into minutes'seconds text and back into seconds. Most helpers build a BigDecimal from
 * String.valueOf(value) rather than from the binary value, so rounding acts on the shortest
 * decimal text, and 0.1f scales as 0.1. The methods are static and hold no state. The
 * string-parsing helpers, other than trimTrailingZeros, let NumberFormatException reach the
 * caller.
 */
package com.calvoria.zbase.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        // Scans from the last character to the first. An empty string returns true because the
        // loop never runs, a sign or decimal point returns false, and null throws
        // NullPointerException.
        int size = str.length();
        while (--size >= 0) {
            if (!Character.isDigit(str.charAt(size))) {
                return false;
            }
        }
        return true;
    }

    public static String formatIntCentigrade(String num) {
        // The pattern has no fraction digits, so "1234567.6" becomes "1,234,568" under half-even
        // rounding. The grouping symbol follows the default locale.
        return new DecimalFormat("#,###").format(Double.valueOf(num));
    }

    public static String doubleTrans(double d) {
        // A whole value prints without ".0": 5.0 gives "5", while 5.25 gives "5.25".
        if (d % 1.0 == 0.0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    public static String fansCountFormatStr(int count) {
        // Counts from 10000 up are shown in units of ten thousand, with two places and a "W"
        // suffix. For example, 12345 gives 1.2345f, which rounds to "1.23W". Smaller counts return
        // the plain integer.
        if (count >= 10000) {
            float wan = (float) count / 10000;
            return formatTwoDecimalRoundHalfUp(wan) + "W";
        }
        return count + "";
    }

    public static String formatDouble(double pNumber) {
        // new BigDecimal(double) takes the exact binary value, unlike the String.valueOf path used
        // elsewhere. So 1.005, stored slightly below 1.005, rounds to 1.00 and returns "1".
        BigDecimal result = new BigDecimal(pNumber).setScale(2, BigDecimal.ROUND_HALF_UP);
        double resultDouble = result.doubleValue();
        // Whole results drop the fraction: 2.50 rounds to 2.5 and prints "2.5", while 3.00 prints
        // "3".
        if (Math.round(resultDouble) - resultDouble == 0) {
            return String.valueOf((long) resultDouble);
        }
        return String.valueOf(resultDouble);
    }

    public static String formatFloatToInteger(float num) {
        // intValue truncates toward zero: 3.9f gives "3" and -3.9f gives "-3".
        return String.valueOf(new BigDecimal(String.valueOf(num)).intValue());
    }


    /**
     * 单位位数两位返回
     */
    public static String formatTwoDecimalDown(float f) {
        // ROUND_DOWN truncates toward zero, and the scale of two is kept in the text: 1.239f gives
        // "1.23" and 2f gives "2.00".
        return new BigDecimal(String.valueOf(f)).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 单位位数两位返回
     */
    public static String formatTwoDecimalDown(double f) {
        return new BigDecimal(String.valueOf(f)).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 单位位数两位四舍五入返回
     */
    public static String formatTwoDecimalRoundHalfUp(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        // Rounds half up on the decimal text, and %.2f then re-rounds the float, so two digits
        // survive: 2.675f gives 2.68 and prints "2.68". The decimal separator follows the default
        // locale.
        float value = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format("%.2f", value);
    }

    /**
     * 单位位数两位返回
     */
    public static float formatFloatTwoNumber(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        // Returns a float, so two places are only approximate and trailing zeros vanish: 1.495f
        // gives 1.5f.
        float value = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return value;
    }

    /**
     * 单位位数三位返回
     */
    public static float formatFloatNumber(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        // Truncates at three places: 1.23456f gives 1.234f.
        float value = b.setScale(3, BigDecimal.ROUND_DOWN).floatValue();
        return value;
    }

    /**
     * 格式化2位小数 不四舍五入
     */
    public static float formatFloatNumberDown(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        // Same truncation as formatTwoNumberDown: 1.239f gives 1.23f.
        float value = b.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
        return value;
    }

    /**
     * 格式化2位小数 四舍五入
     */
    public static float formatFloatNumberUp(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        // Rounds half up at two places: 1.235f gives 1.24f.
        float value = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return value;
    }

    /**
     * 单位位数一位不四舍五入返回
     */
    public static float formatOneNumberDown(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        // Truncates at one place, as formatFloatNumberOneDown does: 1.99f gives 1.9f.
        float value = b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        return value;
    }

    /**
     * 小数位数1位
     */
    public static float formatFloatNumberOneDown(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        float value = b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        return value;
    }

    /**
     * 单位位数两位不四舍五入返回
     */
    public static float formatTwoNumberDown(float f) {
        BigDecimal b = new BigDecimal(String.valueOf(f));
        float value = b.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
        return value;
    }

    /**
     * 单位位数一位返回
     */
    public static String formatOneDecimalDown(double f) {
        // The text keeps one place: 1.99 gives "1.9" and 2.0 gives "2.0".
        return new BigDecimal(String.valueOf(f)).setScale(1, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * A stored discount rate on the 折 scale, to one place, cut down: "0.85" gives "8.5", "0.56" gives
     * "5.6" and "0.8" gives "8.0". Exact, as the rate is scaled from its text.
     */
    public static String discountToTenths(String rate) {
        // toPlainString keeps very small rates out of exponent form: "0.000001" gives "0.0".
        return new BigDecimal(rate).movePointRight(1).setScale(1, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 小数点后五位，不四舍五入
     */
    public static float format5DecimalDown(double f) {
        // Truncates at five places before the float conversion, so the returned value only
        // approximates five decimals.
        return new BigDecimal(String.valueOf(f)).setScale(5, BigDecimal.ROUND_DOWN).floatValue();
    }

    /**
     * 单位位数一位返回
     */
    public static String formatOneDecimalHalfUp(double f) {
        // Rounds half up at one place: 1.25 gives "1.3" and 1.24 gives "1.2".
        return new BigDecimal(String.valueOf(f)).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 四舍五入返回整数， 1.4-> 1
     */
    public static int formatDecimalToInt(double f) {
        // HALF_UP rounds ties away from zero: 2.5 gives 3 and -2.5 gives -3.
        return new BigDecimal(String.valueOf(f)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * 格式化1位小数，带千分位分隔
     */
    public static String formatFloatOneCentigrade(String num) {
        // Always prints one fraction digit and may omit the integer digit: "1234.56" gives
        // "1,234.6" and "0.5" gives ".5".
        return new DecimalFormat("#,###.0").format(Double.valueOf(num));
    }

    /**
     * 格式化2位小数，带千分位分隔
     */
    public static String formatFloatTwoCentigrade(String num) {
        // Always prints two fraction digits: "1234.5" gives "1,234.50".
        return new DecimalFormat("#,###.00").format(Double.valueOf(num));
    }

    /**
     * 除号之后的数字是总折扣
     */
    public static String getDiscount(String num, String total) {
        // Null or empty input on either side returns "0" before any parsing.
        if (TextUtils.isEmpty(num) || TextUtils.isEmpty(total)) {
            return "0";
        }
        BigDecimal numBgd = new BigDecimal(num);
        BigDecimal totalBgd = new BigDecimal(total);
        BigDecimal totalNoZeroBgd;
        // compareTo ignores scale, so "0.00" also counts as zero. A zero total is replaced by one,
        // making the result num times ten rather than a division error.
        if (totalBgd.compareTo(new BigDecimal("0")) == 0) {
            totalNoZeroBgd = new BigDecimal("1");
        } else {
            totalNoZeroBgd = totalBgd;
        }
        // num is scaled to a ten-point ratio at two places, HALF_DOWN: num "85" over total "100"
        // gives 850/100 = 8.50.
        BigDecimal discount = numBgd.multiply(new BigDecimal("10")).divide(totalNoZeroBgd, 2
                , RoundingMode.HALF_DOWN);
        // stripTrailingZeros turns 8.50 into 8.5. toPlainString stops 10.00, which strips to 1E+1,
        // from printing in exponent form, so it prints "10".
        return discount.stripTrailingZeros().toPlainString();
    }

    /**
     * 获取整数部分
     */
    public static int getIntegerPart(float f) {
        // Uses the exact binary value, and intValue truncates toward zero: 3.99f gives 3.
        return new BigDecimal(f).stripTrailingZeros().intValue();
    }

    /**
     * 格式化获得速度的字符串
     */
    public static String getSpeedStr(double speed) {
        // Treats the input as decimal minutes and caps anything above 99 at 99'00".
        if (speed > 99) {
            return "99'00\"";
        }
        BigDecimal b = new BigDecimal(String.valueOf(speed));
        String str = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // setScale(2) guarantees a fraction part, so split[1] always exists and holds exactly two
        // digits.
        String[] split = str.split("\\.");

        StringBuilder formatResult = new StringBuilder();
        formatResult.append(String.format(Locale.getDefault(), "%02d", Integer.valueOf(split[0]))).append("'");
        float fl = Float.parseFloat(split[1]);
        // The two fraction digits are read as hundredths of a minute: 5.5 becomes "5.50", and
        // 50/100*60 = 30 seconds gives "05'30\"".
        fl = fl / 100 * 60;
        // Seconds are rounded half up, so a fraction of .99 gives 59.4 and prints 59.
        formatResult.append(String.format(Locale.getDefault(), "%02d", formatDecimalToInt(fl))).append("\"");
        return formatResult.toString();
    }

    /**
     * 获取从秒出来的速度值
     */
    public static int getMinKmFromSpeed(float speed) {
        // Same parsing as getSpeedStr but returns total seconds; the cap is 99*60 = 5940.
        if (speed > 99) {
            return 99 * 60;
        }
        BigDecimal b = new BigDecimal(String.valueOf(speed));
        String str = b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        String[] split = str.split("\\.");

        int ret = Integer.parseInt(split[0]) * 60;
        float fl = Float.valueOf(split[1]);
        fl = (fl / 100) * 60;
        // Seconds are truncated, not rounded: 5.99 gives 300 + 59.4, which truncates to 359.
        ret += (int) fl;
        return ret;
    }

    /**
     * 获取从秒出来的速度值
     */
    public static int getSpeedFromSpeedTv(TextView speedTv) {
        // Expects minutes'seconds text with only digits after the apostrophe: "05'30" gives 5*60 +
        // 30 = 330. Other text throws a parse or index exception.
        String[] split = speedTv.getText().toString().trim().split("'");
        int ret = Integer.parseInt(split[0]) * 60;
        ret += Integer.parseInt(split[1]);
        return ret;
    }

    /**
     * 获取从秒出来的速度值
     */
    public static int getSpeedFromStr(String speedStr) {
        // Same parsing as getSpeedFromSpeedTv, applied to a plain string.
        String split[] = speedStr.split("'");
        int ret = Integer.parseInt(split[0]) * 60;
        ret += Integer.parseInt(split[1]);
        return ret;
    }

    /**
     * 去掉小数点后多余的0
     */
    public static String stripZero(String s) {
        // Null, empty and the two literal zero spellings return "0" without parsing. Other text
        // must parse as a BigDecimal.
        if (TextUtils.isEmpty(s) || s.equals("0.0") || s.equals("0.00")) {
            return "0";
        }

        BigDecimal bigDecimal = new BigDecimal(s); // 构造BigDecimal数值
        // HALF_DOWN rounds an exact tie down: "1.235" gives "1.23", "1.236" gives "1.24", and
        // "1.50" gives "1.5".
        String ret = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).stripTrailingZeros().toPlainString();
        return ret;
    }

    /**
     * 去掉小数点后多余的0
     */
    public static String stripZero(double s) {
        // Going through String.valueOf makes 1.005 round from the text "1.005", so HALF_DOWN gives
        // 1.00 and the result is "1".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(s)); // 转换为BigDecimal
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN); // 设置精度为2，五舍六入
        bigDecimal = bigDecimal.stripTrailingZeros(); // 去除末尾的零
        String str = bigDecimal.toPlainString(); // 转换为普通字符串
        return str.replaceAll("\\.0+$", ""); // 使用正则表达式去除末尾的.0
    }

    /**
     * 去掉小数位后面的0，例如12.200->12.2  12.00->12
     */
    public static String trimTrailingZeros(String str) {
        try {
            // Non-numeric text is returned unchanged, but null is not caught, because the
            // constructor throws NullPointerException for it.
            BigDecimal bigDecimal = new BigDecimal(str);
            return bigDecimal.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }
}
