package com.calvoria.home.statistics.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One period of run statistics (last 7 days, week or month): the longest distance, which scales
 * the bar chart, and one StatisticsList entry per bar.
 */
public class Statistics implements Parcelable {

    public String max_distance;   //最长距离
    public List<StatisticsList> list;

    public Statistics() {
    }

    protected Statistics(Parcel in) {
        max_distance = in.readString();
        list = in.createTypedArrayList(StatisticsList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(max_distance);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Statistics> CREATOR = new Creator<Statistics>() {
        @Override
        public Statistics createFromParcel(Parcel in) {
            return new Statistics(in);
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    };
}
