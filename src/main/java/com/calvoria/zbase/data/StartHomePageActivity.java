/*
 * Carries uid and position through a Parcel with an ACTION string. writeToParcel writes uid then
 * position, and the Parcel constructor reads them in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartHomePageActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.find.homepage.HomePageActivity";

    public int uid;
    public int position;

    public StartHomePageActivity(int uid) {
        this.uid = uid;
        // Sets position to 0 explicitly, the same value it would have by default, so new
        // StartHomePageActivity(5) matches new StartHomePageActivity(5, 0).
        this.position = 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(position);
    }

    public StartHomePageActivity(int uid, int position) {
        this.uid = uid;
        this.position = position;
    }

    /**
     * Leaves both uid and position at 0.
     */
    public StartHomePageActivity() {
    }

    public StartHomePageActivity(Parcel in) {
        uid = in.readInt();
        position = in.readInt();
    }

    public static final Creator<StartHomePageActivity> CREATOR = new Creator<StartHomePageActivity>() {
        @Override
        public StartHomePageActivity createFromParcel(Parcel in) {
            return new StartHomePageActivity(in);
        }

        @Override
        public StartHomePageActivity[] newArray(int size) {
            return new StartHomePageActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
