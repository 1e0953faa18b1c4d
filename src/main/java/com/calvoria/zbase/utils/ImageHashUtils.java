package com.calvoria.zbase.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Average hash of a picture: 64 bits from an 8x8 grey thumbnail, as a string of '0' and '1'.
 */
public class ImageHashUtils {

    public static String hash(Bitmap bitmap) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 8, 8, true);
        int[] grey = new int[64];
        long sum = 0;
        for (int i = 0; i < 64; i++) {
            int p = small.getPixel(i % 8, i / 8);
            grey[i] = (Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11) / 100;
            sum += grey[i];
        }
        long avg = sum / 64;
        StringBuilder sb = new StringBuilder();
        for (int g : grey) {
            sb.append(g >= avg ? '1' : '0');
        }
        return sb.toString();
    }

    /** Number of positions where the two hashes differ. */
    public static int hamming(String hash1, String hash2) {
        int d = 0;
        for (int i = 0; i < Math.min(hash1.length(), hash2.length()); i++) {
            if (hash1.charAt(i) != hash2.charAt(i)) {
                d++;
            }
        }
        return d + Math.abs(hash1.length() - hash2.length());
    }
}
