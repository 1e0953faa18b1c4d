/*
 * Carries one snapshot of real-time readings (speed, incline, running time, distance, heart rate,
 * calorie, steps) and can travel between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor form a pair that must write and read the same fields in the same
 * order, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.cynora.pbj.bean;

import android.os.Parcel;
import android.os.Parcelable;

//  实时数据
public class DataInfo implements Parcelable {

    private float speed;//速度
    private int incline;//坡度
    private int runningTime;//跑动时间
    private int distance;//路程
    private int heartRate;//心率
    private float calorie;//卡路里
    private int steps;//步数

    public float getCalorie() {
        return calorie;
    }

    public int getDistance() {
        return distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getIncline() {
        return incline;
    }

    public int getRunningTime() {
        return runningTime;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSteps() {
        return steps;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setIncline(int incline) {
        this.incline = incline;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * Sole setter for runningTime after construction; callers must use this exact method name.
     */
    public void settRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    @Override
    public String toString() {
        return "DataInfo{" +
                "speed='" + speed + '\'' +
                ", incline='" + incline + '\'' +
                ", runningTime='" + runningTime + '\'' +
                ", distance='" + distance + '\'' +
                ", hearRate='" + heartRate + '\'' +
                ", calorie='" + calorie + '\'' +
                ", steps='" + steps + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here (float, four ints, float, int) is the parcel layout; the Parcel constructor
     * reads it back in exactly this sequence, so reordering one side without the other shifts
     * every value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(speed);
        dest.writeInt(incline);
        dest.writeInt(runningTime);
        dest.writeInt(distance);
        dest.writeInt(heartRate);
        dest.writeFloat(calorie);
        dest.writeInt(steps);
    }

    public DataInfo() {
    }

    /**
     * Parameters put steps before calorie, unlike the field order, so new DataInfo(5.5f, 2, 600,
     * 900, 120, 800, 45.2f) sets steps to 800 and calorie to 45.2.
     */
    public DataInfo(float speed, int incline, int runningTime, int distance, int heartRate, int steps, float calorie) {
        this.speed = speed;
        this.incline = incline;
        this.runningTime = runningTime;
        this.distance = distance;
        this.heartRate = heartRate;
        this.calorie = calorie;
        this.steps = steps;
    }

    private DataInfo(Parcel in) {
        speed = in.readFloat();
        incline = in.readInt();
        runningTime = in.readInt();
        distance = in.readInt();
        heartRate = in.readInt();
        calorie = in.readFloat();
        steps = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the private Parcel constructor and
     * newArray only allocates an empty array.
     */
    public static final Creator<DataInfo> CREATOR = new Creator<DataInfo>() {
        @Override
        public DataInfo createFromParcel(Parcel source) {
            return new DataInfo(source);
        }

        @Override
        public DataInfo[] newArray(int size) {
            return new DataInfo[size];
        }
    };
}
