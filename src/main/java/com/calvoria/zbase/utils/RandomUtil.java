package com.calvoria.zbase.utils;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /** A random int from min (inclusive) to max (exclusive); min when the range is empty. */
    public static int getRandomFrom(int min, int max) {
        return max > min ? min + RANDOM.nextInt(max - min) : min;
    }
}
