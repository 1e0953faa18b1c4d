/*
 * A Parcelable with no fields, paired with an ACTION string naming an activity class path;
 * writeToParcel writes nothing and the Parcel constructor reads nothing.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手环连接说明
 */
public class StartSearchBandActivityDesc implements Parcelable {

    public static final String ACTION = "com.calvoria.home.intelligentdevice.band.SearchBandActivityDesc";

    public StartSearchBandActivityDesc() {
    }

    public StartSearchBandActivityDesc(Parcel in) {
    }

    public static final Creator<StartSearchBandActivityDesc> CREATOR = new Creator<StartSearchBandActivityDesc>() {
        @Override
        public StartSearchBandActivityDesc createFromParcel(Parcel in) {
            return new StartSearchBandActivityDesc(in);
        }

        @Override
        public StartSearchBandActivityDesc[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new StartSearchBandActivityDesc[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added later must be written here and read in the Parcel constructor in the same
     * order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
