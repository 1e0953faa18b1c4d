/*
 * Carries a venue's name, address and coordinates as strings through a Parcel. writeToParcel
 * writes the four fields in a fixed order. The Parcel constructor and readFromParcel both read
 * them back in that same order, so all three must change together.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartSeeVenueLocationActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.run.SeeVenueLocationActivity";
    public String name;
    public String address;
    /**
     * The coordinates are kept as strings, so they pass through the Parcel without being parsed or
     * checked, and their number format is whatever the caller supplied.
     */
    public String lat;
    public String lon;

    public StartSeeVenueLocationActivity(String name, String address, String lat, String lon) {
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
    }

    public static final Creator<StartSeeVenueLocationActivity> CREATOR = new Creator<StartSeeVenueLocationActivity>() {
        @Override
        public StartSeeVenueLocationActivity createFromParcel(Parcel source) {
            return new StartSeeVenueLocationActivity(source);
        }

        @Override
        public StartSeeVenueLocationActivity[] newArray(int size) {
            return new StartSeeVenueLocationActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
    }

    /**
     * Refills an existing instance in place instead of building a new one, reading in the same
     * order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
    }

    public StartSeeVenueLocationActivity(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
    }
}
