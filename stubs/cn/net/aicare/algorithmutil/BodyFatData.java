// Stand-in for aicare body-fat algorithm: body composition of one weighing (rates in percent).
package cn.net.aicare.algorithmutil;

public class BodyFatData {
    private final double mBmi;
    private final double mBfr;
    private final double mRom;
    private final double mVwc;
    private final double mBm;
    private final double mBmr;
    private final double mPp;

    public BodyFatData(double bmi, double bfr, double rom, double vwc, double bm, double bmr, double pp) {
        mBmi = bmi;
        mBfr = bfr;
        mRom = rom;
        mVwc = vwc;
        mBm = bm;
        mBmr = bmr;
        mPp = pp;
    }

    public double getBmi() {
        return mBmi;
    }

    /** Body fat rate. */
    public double getBfr() {
        return mBfr;
    }

    /** Muscle rate. */
    public double getRom() {
        return mRom;
    }

    /** Body water rate. */
    public double getVwc() {
        return mVwc;
    }

    /** Bone mass, kg. */
    public double getBm() {
        return mBm;
    }

    /** Basal metabolic rate, kcal. */
    public double getBmr() {
        return mBmr;
    }

    /** Protein rate. */
    public double getPp() {
        return mPp;
    }
}
