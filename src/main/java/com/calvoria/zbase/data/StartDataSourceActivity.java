/*
 * Carries no data: an empty Parcelable paired with an ACTION string, so it can be put in a Parcel
 * and rebuilt through CREATOR with nothing written or read.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartDataSourceActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.archives.main.DataSourceActivity";

    public static final Creator<StartDataSourceActivity> CREATOR = new Creator<StartDataSourceActivity>() {
        @Override
        public StartDataSourceActivity createFromParcel(Parcel source) {
            return new StartDataSourceActivity(source);
        }

        @Override
        public StartDataSourceActivity[] newArray(int size) {
            return new StartDataSourceActivity[size];
        }
    };


    /**
     * Reads nothing, matching writeToParcel, which writes nothing; any field put into the Parcel
     * there must be read here in the order it is written.
     */
    public StartDataSourceActivity(Parcel in) {}


    public StartDataSourceActivity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {}
}
