/*
 * Parcelable carrying a single channel_id int with an ACTION constant. writeToParcel writes one
 * int, and either the Parcel constructor or readFromParcel reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开参赛人员列表
 */
public class StartClubVenueActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.active.ClubVenueActivity";

    public int channel_id;

    /**
     * channel_id stays 0 until it is assigned or read from a parcel.
     */
    public StartClubVenueActivity() {
    }

    /**
     * Overwrites channel_id on an existing instance, reading the same single int the Parcel
     * constructor reads.
     */
    public void readFromParcel(Parcel in){
        channel_id = in.readInt();
    }

    public StartClubVenueActivity(int channel_id) {
        this.channel_id = channel_id;
    }



    /**
     * CREATOR's path, which consumes exactly one int.
     */
    public StartClubVenueActivity(Parcel in) {
        channel_id = in.readInt();
    }

    public static final Creator<StartClubVenueActivity> CREATOR = new Creator<StartClubVenueActivity>() {
        @Override
        public StartClubVenueActivity createFromParcel(Parcel in) {
            return new StartClubVenueActivity(in);
        }

        @Override
        public StartClubVenueActivity[] newArray(int size) {
            return new StartClubVenueActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the one int both read paths expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(channel_id);
    }

}
