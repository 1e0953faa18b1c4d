package com.calvoria.zbase.utils;

import java.util.List;

public class Bezier {

    /** Point at t (0 to 1) of the Bezier curve through the control points xs/ys (de Casteljau). */
    public static float[] bezier(List<Float> xs, List<Float> ys, float t) {
        int n = Math.min(xs.size(), ys.size());
        if (n == 0) {
            return new float[]{0, 0};
        }
        float[] x = new float[n];
        float[] y = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = xs.get(i);
            y[i] = ys.get(i);
        }
        for (int k = n - 1; k > 0; k--) {
            for (int i = 0; i < k; i++) {
                x[i] = x[i] + (x[i + 1] - x[i]) * t;
                y[i] = y[i] + (y[i + 1] - y[i]) * t;
            }
        }
        return new float[]{x[0], y[0]};
    }
}
