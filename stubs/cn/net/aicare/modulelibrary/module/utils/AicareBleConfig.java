// Stand-in for aicare body-fat algorithm: body composition from weight, height, age and sex, by
// general population estimates (BMI-based body fat, Mifflin-St Jeor metabolism); not the vendor's
// impedance algorithm.
package cn.net.aicare.modulelibrary.module.utils;

import cn.net.aicare.MoreFatData;
import cn.net.aicare.algorithmutil.BodyFatData;

public class AicareBleConfig {
    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** sex: 1 man, otherwise woman; weight kg; height cm. */
    public static BodyFatData getBodyFatData(int algorithm, int sex, int age, double weight, int height, int impedance) {
        boolean man = sex == 1;
        double m = height / 100.0;
        double bmi = m > 0 ? weight / (m * m) : 0;
        double bfr = Math.max(5, Math.min(60, 1.2 * bmi + 0.23 * age - 10.8 * (man ? 1 : 0) - 5.4));
        double lean = 100 - bfr;
        double bmr = 10 * weight + 6.25 * height - 5 * age + (man ? 5 : -161);
        return new BodyFatData(round1(bmi), round1(bfr), round1(lean * 0.7), round1(lean * 0.73),
                round1(weight * (man ? 0.045 : 0.04)), Math.round(bmr), round1(lean * 0.2));
    }

    public static MoreFatData getMoreFatData(int sex, int height, double weight, double bfr, double rom, double pp) {
        double fat = weight * bfr / 100;
        return new MoreFatData(round1(fat), round1(weight - fat), round1(weight * rom / 100), round1(weight * pp / 100));
    }
}
