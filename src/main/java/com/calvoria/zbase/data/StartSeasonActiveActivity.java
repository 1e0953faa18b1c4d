/*
 * Holds a running group id and an inviteUser int as a Parcelable, next to an ACTION string naming
 * an activity class path. Both ints are written companyId first and inviteUser second, and the
 * Parcel constructor and readFromParcel read them back in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赛季活动
 */
public class StartSeasonActiveActivity implements Parcelable {

    public int companyId;
    public int inviteUser;

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity";

    /**
     * When only the group id is given, inviteUser stays 0, and that 0 is what a receiver reads.
     */
    public StartSeasonActiveActivity(int companyId) {
        this.companyId = companyId;
    }

    public StartSeasonActiveActivity(int companyId, int inviteUser) {
        this.companyId = companyId;
        this.inviteUser = inviteUser;
    }

    public StartSeasonActiveActivity(Parcel in) {
        companyId = in.readInt();
        inviteUser = in.readInt();
    }

    public static final Creator<StartSeasonActiveActivity> CREATOR = new Creator<StartSeasonActiveActivity>() {
        @Override
        public StartSeasonActiveActivity createFromParcel(Parcel in) {
            return new StartSeasonActiveActivity(in);
        }

        @Override
        public StartSeasonActiveActivity[] newArray(int size) {
            return new StartSeasonActiveActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(companyId);
        parcel.writeInt(inviteUser);
    }

    /**
     * Overwrites both fields of an existing instance, reading exactly the two ints writeToParcel
     * wrote, in the same order.
     */
    public void readFromParcel(Parcel in) {
        this.companyId = in.readInt();
        this.inviteUser = in.readInt();
    }

}
