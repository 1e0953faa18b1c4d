/*
 * Field-less Parcelable that only pairs the ACTION name string with an empty payload. Writing adds
 * no bytes to the Parcel and reading consumes none, so CREATOR returns a new blank instance each
 * time.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAddressOfFriendActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.find.main.addressfriend.AddressOfFriendActivity";

    public StartAddressOfFriendActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching the empty writeToParcel; any read here would consume bytes belonging
     * to later parcel data.
     */
    public StartAddressOfFriendActivity(Parcel in) {
    }

    public static final Creator<StartAddressOfFriendActivity> CREATOR = new Creator<StartAddressOfFriendActivity>() {
        @Override
        public StartAddressOfFriendActivity createFromParcel(Parcel in) {
            return new StartAddressOfFriendActivity(in);
        }

        @Override
        public StartAddressOfFriendActivity[] newArray(int size) {
            return new StartAddressOfFriendActivity[size];
        }
    };
}
