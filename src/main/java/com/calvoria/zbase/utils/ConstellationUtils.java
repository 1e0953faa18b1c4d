/*
 * Maps a "year-month-day" birthday string to a zodiac sign name.
 */
package com.calvoria.zbase.utils;

public class ConstellationUtils {
    private static String[][] constellations = {{ "摩羯座", "水瓶座" }, {"水瓶座", "双鱼座"},
            {"双鱼座", "白羊座"}, {"白羊座", "金牛座"}, {"金牛座", "双子座"}, {"双子座", "巨蟹座"},
            {"巨蟹座", "狮子座"}, {"狮子座", "处女座"},{"处女座", "天秤座"}, {"天秤座", "天蝎座"},
            {"天蝎座", "射手座"}, {"射手座", "摩羯座"}};
    /**
     * For each month, the day on which the second sign of that month's pair begins. Both arrays
     * are indexed by month minus one.
     */
    private static int[] date = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };

    // 根据生日获星座
    public static String getConstellations(String birthday) {
        // Needs at least three dash-separated numeric parts. "1990-01-25" gives month 1 and cutoff
        // 20, and since 25 >= 20 it returns 水瓶座.
        String[] birthdays = birthday.split("-");
        int defDate = date[Integer.parseInt(birthdays[1]) - 1];
        String Constellation_a = constellations[Integer.parseInt(birthdays[1]) - 1][1];
        String Constellation_b = constellations[Integer.parseInt(birthdays[1]) - 1][0];

        if (Integer.parseInt(birthdays[2]) >= defDate) {
            return Constellation_a;
        } else {
            return Constellation_b;
        }
    }
}
