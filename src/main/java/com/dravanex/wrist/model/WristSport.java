/*
 * Carries one snapshot of live exercise figures as seven ints and parcels them in declaration
 * order. The Parcel constructor reads that same order back. Because every field is an int,
 * reordering only one side would silently shift values instead of throwing.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Live exercise figures sent to the band; time in seconds, minkm is the pace in seconds per km.
 */
public class WristSport implements Parcelable {

    private int sportType;
    private int step;
    /**
     * Calories and distance are stored exactly as set, and no unit conversion happens in this
     * class.
     */
    private int calories;
    private int distance;
    /**
     * Elapsed seconds are held in an int, so 45 minutes 30 seconds is 2730.
     */
    private int time;
    /**
     * A pace of 5 minutes 30 seconds per km is stored as 330. The value is kept as given and is
     * not derived from time and distance here.
     */
    private int minkm;
    private int heartRate;

    public WristSport() {
    }

    protected WristSport(Parcel in) {
        sportType = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        time = in.readInt();
        minkm = in.readInt();
        heartRate = in.readInt();
    }

    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel in) {
            return new WristSport(in);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
        }
    };

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMinkm() {
        return minkm;
    }

    public void setMinkm(int minkm) {
        this.minkm = minkm;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sportType);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(time);
        dest.writeInt(minkm);
        dest.writeInt(heartRate);
    }

    @Override
    public String toString() {
        return "WristSport{" + "sportType=" + sportType + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", time=" + time + ", minkm=" + minkm + ", heartRate=" + heartRate + "}";
    }
}
