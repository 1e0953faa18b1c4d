/*
 * Blurs a bitmap on the CPU by copying its pixels into an int array and running three rounds of a
 * horizontal then a vertical box average. The result goes into a new ARGB_8888 bitmap, and the
 * source is not changed.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Gaussian-like blur (three box blur passes each way) computed in Java, radius 1 to 25.
 */
public class BlurUtils {

    public static Bitmap blur(Context context, Bitmap source, int radius) {
        // The radius is clamped to 1..25, so 40 becomes 25 and 0 becomes 1.
        int r = Math.max(1, Math.min(25, radius));
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass uses a third of the radius, at least 1: r 25 gives box 8, and r 2 gives box 1.
        int box = Math.max(1, r / 3);
        // The horizontal pass writes into temp and the vertical pass writes back into pixels, so
        // pixels holds the result after each round.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, box, true);
            boxBlur(temp, pixels, w, h, box, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the edges, so n is smaller there: with box 8, a border
                // pixel averages 9 samples instead of 17.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
