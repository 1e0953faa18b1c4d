/*
 * Pins the default time zone to UTC around each test and restores the saved zone afterward, so the
 * TimeUtils strings are fixed. The same instant is given as seconds and as milliseconds, and both
 * forms must produce the same dates.
 */
package com.calvoria.zbase.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Server times come in seconds and phone times in milliseconds; the list and detail dates read both. */
public class TimeUtilsTest {

    /**
     * Holds the zone that was active before the test, so restore can put it back.
     */
    private TimeZone mZone;

    @Before
    public void utc() {
        mZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(mZone);
    }

    @Test
    public void secondsAndMillisecondsGiveTheSameDates() {
        long start = 1700000000L; // 2023-11-14 22:13:20 UTC
        assertEquals("22:13", TimeUtils.mil2HHmm(start));
        assertEquals("22:13", TimeUtils.mil2HHmm(start * 1000));
        assertEquals("2023.11.14 22:13", TimeUtils.mil2YMDHM(start * 1000));
        assertEquals("2023年11月14日", TimeUtils.longTimeToStrYYMM(start));
        // One hour later is 23:13 on the same UTC day, but two hours later is 00:13 on the 15th.
        assertTrue(TimeUtils.isSameDay(start, start + 3600));
        assertFalse(TimeUtils.isSameDay(start, start + 7200));
        // Parsing the formatted date and formatting it again must return the same string.
        assertEquals("2023年11月14日", TimeUtils.milToDate(TimeUtils.dateStrToMil("2023年11月14日")));
    }
}
