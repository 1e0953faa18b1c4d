/*
 * Carries a type String and an int id as a Parcelable, with an ACTION string naming an activity
 * class path. The String goes first and the id second, in writeToParcel, in the Parcel constructor
 * and in readFromParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运动数据Activity
 */
public class StartRunSportDataActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.home.sportstatistics.RunSportDataActivity";

    public String type;
    // 我的 他人
    public int id;

    /**
     * When only the type is given, id stays 0, and that 0 is written like any other value.
     */
    public StartRunSportDataActivity(String type) {
        this.type = type;
    }

    public StartRunSportDataActivity(String type, int id) {
        this.type = type;
        this.id = id;
    }

    public StartRunSportDataActivity(Parcel in) {
        type = in.readString();
        id = in.readInt();
    }

    public static final Creator<StartRunSportDataActivity> CREATOR = new Creator<StartRunSportDataActivity>() {
        @Override
        public StartRunSportDataActivity createFromParcel(Parcel in) {
            return new StartRunSportDataActivity(in);
        }

        @Override
        public StartRunSportDataActivity[] newArray(int size) {
            return new StartRunSportDataActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeInt(id);
    }

    /**
     * Overwrites the fields of an existing instance from a parcel, in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        this.type = in.readString();
        this.id = in.readInt();
    }

}
