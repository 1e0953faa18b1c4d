/*
 * Holds the daily goal that WristCommandHandler.setGoal sends in an "03 07" frame as one type byte
 * and a three-byte value, and parcels both ints.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Daily goal; type 1 is calories.
 */
public class WristGoal implements Parcelable {

    /**
     * Sent as one byte ahead of the value.
     */
    private int goalType;
    /**
     * Sent low byte first in three bytes: 10000 becomes 10 27 00 in hex, and only values up to
     * 16777215 pass unchanged.
     */
    private int goalValue;

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
        goalType = in.readInt();
        goalValue = in.readInt();
    }

    public static final Creator<WristGoal> CREATOR = new Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel in) {
            return new WristGoal(in);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
        }
    };

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public int getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goalType);
        dest.writeInt(goalValue);
    }

    @Override
    public String toString() {
        return "WristGoal{" + "goalType=" + goalType + ", goalValue=" + goalValue + "}";
    }
}
