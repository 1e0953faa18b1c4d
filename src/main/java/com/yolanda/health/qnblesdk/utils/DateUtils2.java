/*
 * Date helpers for ages. getAge counts whole years from a birthday to now, dateOfAge goes the
 * other way, and format prints a day as yyyy-MM-dd.
 */
package com.yolanda.health.qnblesdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /** Whole years from the birthday to today; negative for a future date. */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday is still ahead. For example,
        // born in September and checked in June 24 calendar years later gives 24 - 1 = 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static String format(Date date) {
        // A null date prints as the text "null" rather than throwing.
        return date == null ? "null" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** Today, that many years ago. */
    public static Date dateOfAge(int age) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -age);
        return c.getTime();
    }
}
