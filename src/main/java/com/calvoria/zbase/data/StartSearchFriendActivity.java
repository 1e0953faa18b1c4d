/*
 * Wraps one int type as a Parcelable, next to an ACTION string naming an activity class path;
 * writeToParcel writes that int and the Parcel constructor reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加好友Activity
 */
public class StartSearchFriendActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.find.searchfriend.SearchFriendActivity";
    // 家人/跑友
    public int type;

    /**
     * Apart from the Parcel constructor this is the only way to build one, so the caller always
     * supplies type; there is no no-arg form that would leave it at 0.
     */
    public StartSearchFriendActivity(int type) {
        this.type = type;
    }

    public StartSearchFriendActivity(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<StartSearchFriendActivity> CREATOR = new Creator<StartSearchFriendActivity>() {
        @Override
        public StartSearchFriendActivity createFromParcel(Parcel in) {
            return new StartSearchFriendActivity(in);
        }

        @Override
        public StartSearchFriendActivity[] newArray(int size) {
            return new StartSearchFriendActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

}
