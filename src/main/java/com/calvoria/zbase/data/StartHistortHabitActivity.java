/*
 * Carries one int, type, through a Parcel with an ACTION string: writeToParcel writes it and the
 * Parcel constructor reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartHistortHabitActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.home.habithistory.HistoryHabitActivity";

    public int type;

    /**
     * Rebuilds instances through the Parcel constructor, which reads the single int written by
     * writeToParcel.
     */
    public static final Creator<StartHistortHabitActivity> CREATOR = new Creator<StartHistortHabitActivity>() {

        @Override
        public StartHistortHabitActivity createFromParcel(Parcel source) {
            return new StartHistortHabitActivity(source);
        }

        @Override
        public StartHistortHabitActivity[] newArray(int size) {
            return new StartHistortHabitActivity[size];
        }
    };

    public StartHistortHabitActivity(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    /**
     * Leaves type at 0, which is then written like any other value.
     */
    public StartHistortHabitActivity() {
    }

    public StartHistortHabitActivity(Parcel in) {
        type = in.readInt();
    }
}
