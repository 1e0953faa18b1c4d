/*
 * Carries an int type, a click type and a preset search key as a Parcelable, with an ACTION string
 * naming an activity class path. The two ints go first and the String last, and writeToParcel, the
 * Parcel constructor and readFromParcel all use that same order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索跑团 10001 点击列表 10002 编辑
 */
public class StartSearchMiniClubActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.tab.SearchMiniClubActivity";

    // clickType == 10002时，用于显示编辑内容
    public int type;
    // 点击类型
    public int clickType;
    // 预设搜索字段
    public String key;

    /**
     * clickType stays 0 and key stays null here; Parcel writes the null String and reads it back
     * as null.
     */
    public StartSearchMiniClubActivity(int type) {
        this.type = type;
    }

    public StartSearchMiniClubActivity(int type, int clickType, String key) {
        this.type = type;
        this.clickType = clickType;
        this.key = key;
    }

    public StartSearchMiniClubActivity(Parcel in) {
        type = in.readInt();
        clickType = in.readInt();
        key = in.readString();
    }

    public static final Creator<StartSearchMiniClubActivity> CREATOR = new Creator<StartSearchMiniClubActivity>() {
        @Override
        public StartSearchMiniClubActivity createFromParcel(Parcel in) {
            return new StartSearchMiniClubActivity(in);
        }

        @Override
        public StartSearchMiniClubActivity[] newArray(int size) {
            return new StartSearchMiniClubActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeInt(clickType);
        parcel.writeString(key);
    }

    /**
     * Refills an existing instance from a parcel, replacing all three fields in the write order.
     */
    public void readFromParcel(Parcel in) {
        this.type = in.readInt();
        this.clickType = in.readInt();
        this.key = in.readString();
    }
}
