/*
 * Holds one day's health summary and parcels it for passing between Android components. It covers
 * a data type code, a calendar date, activity totals, sleep split three ways, heart rate
 * statistics and a per-interval series. Fourteen ints are written in declaration order, followed
 * by the int array, and the Parcel constructor reads them back in the same sequence. With so many
 * same-typed fields, shifting one read would offset every value after it without any error.
 * Setters return this so an instance can be filled in one chained expression.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of health data decoded by WristDataHandler. Minutes for duration and sleep; values is the per-interval series (steps or heart rates).
 */
public class WristHealthData implements Parcelable {

    private int dataType;
    /**
     * Year, month and day are separate unchecked ints, and nothing here verifies that they form a
     * real date.
     */
    private int year;
    private int month;
    private int day;
    private int step;
    private int calories;
    private int distance;
    private int duration;
    /**
     * Adding the three sleep parts gives the total. For example, 120 deep, 300 light and 30 awake
     * make 450 minutes, or seven and a half hours.
     */
    private int deepSleep;
    private int lightSleep;
    private int awake;
    /**
     * The average, maximum and minimum are stored as given. Nothing here recomputes them from
     * values or checks that heartMin <= heartAvg <= heartMax.
     */
    private int heartAvg;
    private int heartMax;
    private int heartMin;
    /**
     * The series may be null. Parcel writes a null array as length -1, and createIntArray turns
     * that back into null, so readers must check for null before indexing.
     */
    private int[] values;

    public WristHealthData() {
    }

    protected WristHealthData(Parcel in) {
        dataType = in.readInt();
        year = in.readInt();
        month = in.readInt();
        day = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        duration = in.readInt();
        deepSleep = in.readInt();
        lightSleep = in.readInt();
        awake = in.readInt();
        heartAvg = in.readInt();
        heartMax = in.readInt();
        heartMin = in.readInt();
        // createIntArray allocates a fresh array of the recorded length, so the rebuilt object
        // does not share its array with the one that was written.
        values = in.createIntArray();
    }

    public static final Creator<WristHealthData> CREATOR = new Creator<WristHealthData>() {
        @Override
        public WristHealthData createFromParcel(Parcel in) {
            return new WristHealthData(in);
        }

        @Override
        public WristHealthData[] newArray(int size) {
            return new WristHealthData[size];
        }
    };

    public int getDataType() {
        return dataType;
    }

    public WristHealthData setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public int getYear() {
        return year;
    }

    public WristHealthData setYear(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public WristHealthData setMonth(int month) {
        this.month = month;
        return this;
    }

    public int getDay() {
        return day;
    }

    public WristHealthData setDay(int day) {
        this.day = day;
        return this;
    }

    public int getStep() {
        return step;
    }

    public WristHealthData setStep(int step) {
        this.step = step;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public WristHealthData setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public WristHealthData setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public WristHealthData setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public WristHealthData setDeepSleep(int deepSleep) {
        this.deepSleep = deepSleep;
        return this;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public WristHealthData setLightSleep(int lightSleep) {
        this.lightSleep = lightSleep;
        return this;
    }

    public int getAwake() {
        return awake;
    }

    public WristHealthData setAwake(int awake) {
        this.awake = awake;
        return this;
    }

    public int getHeartAvg() {
        return heartAvg;
    }

    public WristHealthData setHeartAvg(int heartAvg) {
        this.heartAvg = heartAvg;
        return this;
    }

    public int getHeartMax() {
        return heartMax;
    }

    public WristHealthData setHeartMax(int heartMax) {
        this.heartMax = heartMax;
        return this;
    }

    public int getHeartMin() {
        return heartMin;
    }

    public WristHealthData setHeartMin(int heartMin) {
        this.heartMin = heartMin;
        return this;
    }

    public int[] getValues() {
        return values;
    }

    /**
     * The array is kept by reference, not copied. Later changes to the caller's array therefore
     * show up in this object and in what getValues returns.
     */
    public WristHealthData setValues(int[] values) {
        this.values = values;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dataType);
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeInt(day);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(duration);
        dest.writeInt(deepSleep);
        dest.writeInt(lightSleep);
        dest.writeInt(awake);
        dest.writeInt(heartAvg);
        dest.writeInt(heartMax);
        dest.writeInt(heartMin);
        dest.writeIntArray(values);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the whole series, or "null" when values is null, so a long series
        // makes long log lines.
        return "WristHealthData{" + "dataType=" + dataType + ", year=" + year + ", month=" + month + ", day=" + day + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", duration=" + duration + ", deepSleep=" + deepSleep + ", lightSleep=" + lightSleep + ", awake=" + awake + ", heartAvg=" + heartAvg + ", heartMax=" + heartMax + ", heartMin=" + heartMin + ", values=" + java.util.Arrays.toString(values) + "}";
    }
}
