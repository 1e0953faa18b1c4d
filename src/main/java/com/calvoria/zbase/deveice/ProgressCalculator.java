/*
 * Maps a measurement onto a 0..1 bar position made of five equal 0.2 bands, with four threshold
 * strings as the band boundaries. It parses and sorts the thresholds, finds which gap the input
 * falls in, and interpolates linearly inside that gap.
 */
package com.calvoria.zbase.deveice;

import java.util.Arrays;

public class ProgressCalculator {

    /**
     * Needs at least four parseable entries in values and a parseable input, otherwise parsing or
     * indexing throws; only the first four entries are used.
     */
    public static double calculatePosition(String[] values, String input) {
        // 将values数组中的字符串转换为double类型
        double a = Double.parseDouble(values[0]);
        double b = Double.parseDouble(values[1]);
        double c = Double.parseDouble(values[2]);
        double d = Double.parseDouble(values[3]);

        // 将a, b, c, d放入数组中进行排序
        double[] sorted = {a, b, c, d};
        // Sorting lets the thresholds arrive in any order.
        Arrays.sort(sorted);

        // 将a, b, c, d的值更新为排序后的结果
        a = sorted[0];
        b = sorted[1];
        c = sorted[2];
        d = sorted[3];

        // 将input转换为double类型
        double input_value = Double.parseDouble(input);

        // 计算位置
        double position;
        if (input_value < a) {
            if (a == 0) {
                position = 0; // 避免除以零
            } else {
                // Below the first threshold the scale runs from 0: with a = 44.45 and input 30, 30
                // / 44.45 * 0.2 ≈ 0.135, and negative input gives 0.
                position = Math.max(0, input_value / a * 0.2);
            }
        } else if (input_value < b) {
            if (b - a == 0) {
                position = 0.2; // 避免除以零
            } else {
                // With thresholds 44.45 and 57.66, input 50 gives 0.2 + 5.55 / 13.21 * 0.2 ≈
                // 0.284.
                position = 0.2 + (input_value - a) / (b - a) * 0.2;
            }
        } else if (input_value < c) {
            if (c - b == 0) {
                position = 0.4; // 避免除以零
            } else {
                position = 0.4 + (input_value - b) / (c - b) * 0.2;
            }
        } else if (input_value < d) {
            if (d - c == 0) {
                position = 0.6; // 避免除以零
            } else {
                position = 0.6 + (input_value - c) / (d - c) * 0.2;
            }
        } else {
            if (d - c == 0) {
                position = 0.8; // 避免除以零
            } else {
                // Above the last threshold, the previous gap's width sets the scale: with 67.27
                // and 78.08, input 90 gives 0.8 + 11.92 / 10.81 * 0.2 ≈ 1.02, which is then capped
                // to 1.
                position = 0.8 + (input_value - d) / (d - c) * 0.2;
                // 确保位置不超过1.0
                position = Math.min(1.0, position);
            }
        }

        return position;
    }
}
