/*
 * Holds six long readings of a band's current totals and carries them between Android components
 * as a Parcelable. The Parcel constructor rebuilds an object by reading the fields in the same
 * order that writeToParcel writes them. Any new field must be added at the same position in both
 * methods. The setters return this, so one expression can fill several values.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristRealData implements Parcelable {

    private long curStep;
    private long curCalories;
    private long curDistance;
    private long curActiveTime;
    private long curHeart;
    private long curSleep;

    public WristRealData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping two reads would put,
     * for example, the calorie value into curStep and shift every later field.
     */
    protected WristRealData(Parcel in) {
        curStep = in.readLong();
        curCalories = in.readLong();
        curDistance = in.readLong();
        curActiveTime = in.readLong();
        curHeart = in.readLong();
        curSleep = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a Parcel. newArray only
     * allocates an array of nulls for the given size.
     */
    public static final Creator<WristRealData> CREATOR = new Creator<WristRealData>() {
        @Override
        public WristRealData createFromParcel(Parcel in) {
            return new WristRealData(in);
        }

        @Override
        public WristRealData[] newArray(int size) {
            return new WristRealData[size];
        }
    };

    public long getCurStep() {
        return curStep;
    }

    /**
     * Returns this so setters chain, e.g. new WristRealData().setCurStep(1200).setCurHeart(72)
     * leaves every other field at 0.
     */
    public WristRealData setCurStep(long curStep) {
        this.curStep = curStep;
        return this;
    }

    public long getCurCalories() {
        return curCalories;
    }

    public WristRealData setCurCalories(long curCalories) {
        this.curCalories = curCalories;
        return this;
    }

    public long getCurDistance() {
        return curDistance;
    }

    public WristRealData setCurDistance(long curDistance) {
        this.curDistance = curDistance;
        return this;
    }

    public long getCurActiveTime() {
        return curActiveTime;
    }

    public WristRealData setCurActiveTime(long curActiveTime) {
        this.curActiveTime = curActiveTime;
        return this;
    }

    public long getCurHeart() {
        return curHeart;
    }

    public WristRealData setCurHeart(long curHeart) {
        this.curHeart = curHeart;
        return this;
    }

    public long getCurSleep() {
        return curSleep;
    }

    public WristRealData setCurSleep(long curSleep) {
        this.curSleep = curSleep;
        return this;
    }

    @Override
    public int describeContents() {
        // 0 because only plain longs are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire layout for the Parcel and must stay in step with the constructor
        // above.
        dest.writeLong(curStep);
        dest.writeLong(curCalories);
        dest.writeLong(curDistance);
        dest.writeLong(curActiveTime);
        dest.writeLong(curHeart);
        dest.writeLong(curSleep);
    }

    @Override
    public String toString() {
        // Prints all six fields for logging.
        return "WristRealData{" + "curStep=" + curStep + ", curCalories=" + curCalories + ", curDistance=" + curDistance + ", curActiveTime=" + curActiveTime + ", curHeart=" + curHeart + ", curSleep=" + curSleep + "}";
    }
}
