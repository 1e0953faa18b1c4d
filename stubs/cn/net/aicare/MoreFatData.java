// Stand-in for aicare body-fat algorithm: body composition in kilograms.
package cn.net.aicare;

public class MoreFatData {
    private final double mFat;
    private final double mRemoveFatWeight;
    private final double mMuscleMass;
    private final double mProtein;

    public MoreFatData(double fat, double removeFatWeight, double muscleMass, double protein) {
        mFat = fat;
        mRemoveFatWeight = removeFatWeight;
        mMuscleMass = muscleMass;
        mProtein = protein;
    }

    public double getFat() {
        return mFat;
    }

    public double getRemoveFatWeight() {
        return mRemoveFatWeight;
    }

    public double getMuscleMass() {
        return mMuscleMass;
    }

    public double getProtein() {
        return mProtein;
    }
}
