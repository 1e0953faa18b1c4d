/*
 * Holds one exercise record from the band as ten ints and passes it between Android components as
 * a Parcelable. The time is kept as three separate parts, hours, minutes and seconds, and minkm as
 * two parts, minutes and seconds. The class never combines or checks them, so a record with
 * sportTimeHours 1, sportTimeMinutes 5 and sportTimeSeconds 30 is stored as three values and never
 * as 3930 seconds. writeToParcel and the Parcel constructor share one fixed field order. Setters
 * return this so calls chain.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSportData implements Parcelable {

    /**
     * sportType is a plain code, stored as given.
     */
    private int sportType;
    private int step;
    private int calories;
    private int distance;
    /**
     * Only the raw part is stored; nothing keeps minutes or seconds below 60.
     */
    private int sportTimeHours;
    private int sportTimeMinutes;
    private int sportTimeSeconds;
    /**
     * Holds the minutes part of minkm; its seconds part is kept separately in minkmSeconds.
     */
    private int minkmMinutes;
    private int minkmSeconds;
    private int heartRate;

    public WristSportData() {
    }

    /**
     * Reads the ten ints in the order writeToParcel writes them; moving or adding one read without
     * the matching write would misplace every later value.
     */
    protected WristSportData(Parcel in) {
        sportType = in.readInt();
        step = in.readInt();
        calories = in.readInt();
        distance = in.readInt();
        sportTimeHours = in.readInt();
        sportTimeMinutes = in.readInt();
        sportTimeSeconds = in.readInt();
        minkmMinutes = in.readInt();
        minkmSeconds = in.readInt();
        heartRate = in.readInt();
    }

    /**
     * Static CREATOR that Android uses to rebuild WristSportData from a Parcel; newArray returns
     * an array of nulls.
     */
    public static final Creator<WristSportData> CREATOR = new Creator<WristSportData>() {
        @Override
        public WristSportData createFromParcel(Parcel in) {
            return new WristSportData(in);
        }

        @Override
        public WristSportData[] newArray(int size) {
            return new WristSportData[size];
        }
    };

    public int getSportType() {
        return sportType;
    }

    /**
     * Returns this, so e.g. new WristSportData().setSportType(2).setStep(500) builds a record in
     * one expression.
     */
    public WristSportData setSportType(int sportType) {
        this.sportType = sportType;
        return this;
    }

    public int getStep() {
        return step;
    }

    public WristSportData setStep(int step) {
        this.step = step;
        return this;
    }

    public int getCalories() {
        return calories;
    }

    public WristSportData setCalories(int calories) {
        this.calories = calories;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public WristSportData setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getSportTimeHours() {
        return sportTimeHours;
    }

    public WristSportData setSportTimeHours(int sportTimeHours) {
        this.sportTimeHours = sportTimeHours;
        return this;
    }

    public int getSportTimeMinutes() {
        return sportTimeMinutes;
    }

    public WristSportData setSportTimeMinutes(int sportTimeMinutes) {
        this.sportTimeMinutes = sportTimeMinutes;
        return this;
    }

    public int getSportTimeSeconds() {
        return sportTimeSeconds;
    }

    public WristSportData setSportTimeSeconds(int sportTimeSeconds) {
        this.sportTimeSeconds = sportTimeSeconds;
        return this;
    }

    public int getMinkmMinutes() {
        return minkmMinutes;
    }

    public WristSportData setMinkmMinutes(int minkmMinutes) {
        this.minkmMinutes = minkmMinutes;
        return this;
    }

    public int getMinkmSeconds() {
        return minkmSeconds;
    }

    public WristSportData setMinkmSeconds(int minkmSeconds) {
        this.minkmSeconds = minkmSeconds;
        return this;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public WristSportData setHeartRate(int heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 since the Parcel carries only ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed wire order: sportType first and heartRate last, matching the reading constructor.
        dest.writeInt(sportType);
        dest.writeInt(step);
        dest.writeInt(calories);
        dest.writeInt(distance);
        dest.writeInt(sportTimeHours);
        dest.writeInt(sportTimeMinutes);
        dest.writeInt(sportTimeSeconds);
        dest.writeInt(minkmMinutes);
        dest.writeInt(minkmSeconds);
        dest.writeInt(heartRate);
    }

    @Override
    public String toString() {
        return "WristSportData{" + "sportType=" + sportType + ", step=" + step + ", calories=" + calories + ", distance=" + distance + ", sportTimeHours=" + sportTimeHours + ", sportTimeMinutes=" + sportTimeMinutes + ", sportTimeSeconds=" + sportTimeSeconds + ", minkmMinutes=" + minkmMinutes + ", minkmSeconds=" + minkmSeconds + ", heartRate=" + heartRate + "}";
    }
}
