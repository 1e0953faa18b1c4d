/*
 * Marker Parcelable with no fields. It exposes only the ACTION name string, and both writeToParcel
 * and the Parcel constructor do nothing, so CREATOR simply yields a fresh empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAddFriendActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.friend.AddFriendActivity";

    public StartAddFriendActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the Parcel constructor must also read nothing to keep any following
     * data aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartAddFriendActivity(Parcel in) {
    }

    public static final Creator<StartAddFriendActivity> CREATOR = new Creator<StartAddFriendActivity>() {
        @Override
        public StartAddFriendActivity createFromParcel(Parcel in) {
            return new StartAddFriendActivity(in);
        }

        @Override
        public StartAddFriendActivity[] newArray(int size) {
            return new StartAddFriendActivity[size];
        }
    };
}
