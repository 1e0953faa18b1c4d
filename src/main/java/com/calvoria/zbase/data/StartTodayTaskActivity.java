/*
 * Carries one int, inviteUser, through a Parcel. An instance can be built with a value, empty with
 * inviteUser at 0, or from a Parcel. readFromParcel refills an existing instance from the same
 * single int that writeToParcel writes.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartTodayTaskActivity implements Parcelable {
    public static final String ACTION = "train.main.today.TodayTaskActivity";

    public int inviteUser;

    public StartTodayTaskActivity(int inviteUser) {
        this.inviteUser = inviteUser;
    }

    public static final Creator<StartTodayTaskActivity> CREATOR = new Creator<StartTodayTaskActivity>() {
        @Override
        public StartTodayTaskActivity createFromParcel(Parcel source) {
            return new StartTodayTaskActivity(source);
        }

        @Override
        public StartTodayTaskActivity[] newArray(int size) {
            return new StartTodayTaskActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel in) {
        this.inviteUser = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.inviteUser);
    }

    public StartTodayTaskActivity() {
    }

    /**
     * Reads the one int written by writeToParcel, and both readers must stay in step with that
     * writer.
     */
    public StartTodayTaskActivity(Parcel in) {
        this.inviteUser = in.readInt();
    }
}
