/*
 * Data-free Parcelable that attaches the ACTION string to a type that can travel in a parcel. The
 * write side and the read side are both empty, so any two instances carry the same content.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 积分动态跳转页
 */
public class StartAwardRecordActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.mine.main.AwardRecordActivity";

    public StartAwardRecordActivity() {
    }

    /**
     * Consumes no bytes, matching writeToParcel, which writes none.
     */
    public StartAwardRecordActivity(Parcel in) {

    }

    public static final Creator<StartAwardRecordActivity> CREATOR = new Creator<StartAwardRecordActivity>() {
        @Override
        public StartAwardRecordActivity createFromParcel(Parcel in) {
            return new StartAwardRecordActivity(in);
        }

        @Override
        public StartAwardRecordActivity[] newArray(int size) {
            return new StartAwardRecordActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing. A field added here needs a matching read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
