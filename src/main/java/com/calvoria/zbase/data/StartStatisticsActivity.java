/*
 * Carries one string, type, through a Parcel, written and read as a single string, so a null type
 * comes back as null. The TYPE_RUN and TYPE_RIDING constants hold "1" and "2" as strings, not
 * ints, and are compared as text by whoever uses them.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 去统计
 */

public class StartStatisticsActivity implements Parcelable {
    public static final String ACTION="com.calvoria.home.train.statistics.main.StatisticsActivity";
    public static final String TYPE_RUN="1";
    public static final String TYPE_RIDING="2";
    public String type;
    /**
     * Accepts any string, not only the two constants, and stores it unchanged; for example,
     * passing TYPE_RIDING stores "2".
     */
    public StartStatisticsActivity( String type) {
        this.type=type;

    }



    public static final Creator<StartStatisticsActivity> CREATOR = new Creator<StartStatisticsActivity>() {
        @Override
        public StartStatisticsActivity createFromParcel(Parcel source) {
            return new StartStatisticsActivity(source);
        }

        @Override
        public StartStatisticsActivity[] newArray(int size) {
            return new StartStatisticsActivity[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }


    public StartStatisticsActivity(Parcel in) {
        this.type = in.readString();
    }
}
