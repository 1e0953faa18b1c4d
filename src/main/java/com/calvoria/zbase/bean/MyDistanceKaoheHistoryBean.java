/*
 * Holds one history record of four ints and is Parcelable, so it can travel inside
 * MyDistanceKaoheBean's records list. writeToParcel writes is_standard, standard_times, start_time
 * and end_time, and the Parcel constructor reads them in the same order. With no readFromParcel,
 * reading always builds a new object.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDistanceKaoheHistoryBean implements Parcelable {
    public MyDistanceKaoheHistoryBean() {
    }

    public int is_standard;
    public int standard_times;
    public int start_time;
    public int end_time;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_standard);
        dest.writeInt(this.standard_times);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
    }

    /**
     * Every field is an int read strictly in sequence, so a reordered write would silently swap
     * values such as start_time and end_time.
     */
    public MyDistanceKaoheHistoryBean(Parcel in) {
        this.is_standard = in.readInt();
        this.standard_times = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
    }

    public static final Parcelable.Creator<MyDistanceKaoheHistoryBean> CREATOR = new Parcelable.Creator<MyDistanceKaoheHistoryBean>() {
        @Override
        public MyDistanceKaoheHistoryBean createFromParcel(Parcel source) {
            return new MyDistanceKaoheHistoryBean(source);
        }

        @Override
        public MyDistanceKaoheHistoryBean[] newArray(int size) {
            return new MyDistanceKaoheHistoryBean[size];
        }
    };
}
