/*
 * Parcelable with no fields, joined to an ACTION constant. Its parcel form is empty, so creating
 * it from a parcel yields an instance identical to the no-argument constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开评论动态列表页面
 */
public class StartCommendMessageActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.mine.message.main.commend.CommendMessageActivity";

    public StartCommendMessageActivity() {}

    /**
     * Takes nothing from the parcel, matching the empty writeToParcel.
     */
    public StartCommendMessageActivity(Parcel in) {}

    public static final Creator<StartCommendMessageActivity> CREATOR = new Creator<StartCommendMessageActivity>() {
        @Override
        public StartCommendMessageActivity createFromParcel(Parcel in) {
            return new StartCommendMessageActivity(in);
        }

        @Override
        public StartCommendMessageActivity[] newArray(int size) {
            return new StartCommendMessageActivity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes no bytes. Any future field must be added here and in the Parcel constructor in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
