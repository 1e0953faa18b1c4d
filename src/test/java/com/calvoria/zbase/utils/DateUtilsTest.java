package com.calvoria.zbase.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A reminder time in seconds shows as hours and minutes. */
public class DateUtilsTest {

    @Test
    public void secToHHmmGivesTwoFields() {
        assertEquals("00:30", DateUtils.secToHHmm(1800));
        assertEquals("07:30", DateUtils.secToHHmm(27000));
        assertEquals("99:59", DateUtils.secToHHmm(100 * 3600));
    }
}
