package com.yolanda.health.qnblesdk.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Weights shown in the scale's units. */
public class WeightFormatterTest {

    @Test
    public void poundsThatRoundUpToFourteenCarryToTheNextStone() {
        // 63.5 kg is 139.99 lb: 10 st 0.0 lb, not 9 st 14.0 lb.
        assertEquals("10:0.0", WeightFormatter.format(63.5, 8));
        assertEquals("9:13.9", WeightFormatter.format(63.45, 8));
    }
}
