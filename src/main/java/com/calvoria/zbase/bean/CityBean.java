/*
 * Represents one city entry with names, codes, coordinates and a Pinyin key, and can be sent
 * through Parcel. getSection derives a one-letter or special section label from Pinyin.
 * writeToParcel, the Parcel constructor and readFromParcel all use the same field order, with Lat
 * before lng, so all three must change together.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class CityBean implements Parcelable {

    /**
     * Name : 台灣
     * MergerName : 台灣
     * ShortName : 台灣
     * MergerShortName : 台灣
     * ID :
     * CityCode :
     * lng : 116.365868
     * Lat : 39.933101
     * Pinyin : 台灣
     */

    public String Name;
    public String MergerName;
    public String ShortName;
    public String MergerShortName;
    public String ID;
    public String CityCode;
    public String Pinyin;
    public String lng;
    public String Lat;

    /**
     * Sets only Pinyin; every other field stays null.
     */
    public CityBean(String pinyin) {
        this.Pinyin = pinyin;
    }

    /**
     * If Pinyin starts with an ASCII letter, returns that letter uppercased, so "beijing" gives
     * "B". If it starts with either of the two characters tested below, returns the whole Pinyin
     * string. Null or empty Pinyin, or any other first character such as a digit, gives "".
     */
    public String getSection() {
        if (TextUtils.isEmpty(Pinyin))
            return "";

        String s = Pinyin.substring(0, 1);

        if (Pattern.compile("[a-zA-Z]").matcher(s).matches())
            return s.toUpperCase();

        if (TextUtils.equals(s, "定") || TextUtils.equals(s, "最"))
            return Pinyin;

        return "";
    }


    public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    /**
     * Refills an existing instance in place, reading in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.Name = source.readString();
        this.MergerName = source.readString();
        this.ShortName = source.readString();
        this.MergerShortName = source.readString();
        this.ID = source.readString();
        this.CityCode = source.readString();
        this.Pinyin = source.readString();
        this.Lat = source.readString();
        this.lng = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Name);
        dest.writeString(this.MergerName);
        dest.writeString(this.ShortName);
        dest.writeString(this.MergerShortName);
        dest.writeString(this.ID);
        dest.writeString(this.CityCode);
        dest.writeString(this.Pinyin);
        dest.writeString(this.Lat);
        dest.writeString(this.lng);
    }

    public CityBean(Parcel in) {
        this.Name = in.readString();
        this.MergerName = in.readString();
        this.ShortName = in.readString();
        this.MergerShortName = in.readString();
        this.ID = in.readString();
        this.CityCode = in.readString();
        this.Pinyin = in.readString();
        this.Lat = in.readString();
        this.lng = in.readString();
    }

}
