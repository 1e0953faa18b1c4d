/*
 * Carries one running-statistics record and can travel between Android components as a Parcelable.
 * It holds either list-row values (date, distance, time, pace, calories) or summary figures
 * (longest distance and time, fastest pace, rank and ranked count), plus a highlight flag.
 * writeToParcel and the Parcel constructor must keep the same field order, because the parcel
 * stores values by position with no names.
 */
package com.calvoria.home.statistics.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跑步详情 月周等
 */

public class StatisticsList implements Parcelable {

    //统计列表
    public String date_time;//日期
    public float movement_distance;
    public String sport_time;     //运动时长
    public String speed;        //配速
    public String calories;     //热量

    //统计个数
    public float max_distance;   //最长距离
    public float max_duration;     //最长时间
    public float max_speed;        //最快配速
    public int ranking;        //排名
    public int ranking_num;    //排名人数

    //是否高亮
    public boolean isSelected;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date_time);
        dest.writeFloat(this.movement_distance);
        dest.writeString(this.sport_time);
        dest.writeString(this.speed);
        dest.writeString(this.calories);
        dest.writeFloat(this.max_distance);
        dest.writeFloat(this.max_duration);
        dest.writeFloat(this.max_speed);
        dest.writeInt(this.ranking);
        dest.writeInt(this.ranking_num);
        // The flag is written as a single byte, 1 or 0, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves strings null, numbers zero and isSelected false until the fields are assigned.
     */
    public StatisticsList(){}

    public StatisticsList(Parcel in) {
        this.date_time = in.readString();
        this.movement_distance = in.readFloat();
        this.sport_time = in.readString();
        this.speed = in.readString();
        this.calories = in.readString();
        this.max_distance = in.readFloat();
        this.max_duration = in.readFloat();
        this.max_speed = in.readFloat();
        this.ranking = in.readInt();
        this.ranking_num = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a parcel.
     */
    public static final Parcelable.Creator<StatisticsList> CREATOR = new Parcelable.Creator<StatisticsList>() {
        @Override
        public StatisticsList createFromParcel(Parcel source) {
            return new StatisticsList(source);
        }

        @Override
        public StatisticsList[] newArray(int size) {
            return new StatisticsList[size];
        }
    };
}
