/*
 * Parcels uid then position as two ints, read back in the same order by the Parcel constructor.
 * There is no readFromParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartNewHomePageActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.find.homepage.NewHomePageActivity";

    public int uid;
    public int position;

    public StartNewHomePageActivity(int uid) {
        this.uid = uid;
        // Sets position to 0 explicitly, the same value the field default would give.
        this.position = 0;
    }

    /**
     * Leaves both uid and position at 0, which are still parcelled.
     */
    public StartNewHomePageActivity () {

    }

    public StartNewHomePageActivity(int uid, int position) {
        this.uid = uid;
        this.position = position;
    }

    public StartNewHomePageActivity(Parcel in) {
        uid = in.readInt();
        // Reads uid before position; swapping either side would exchange them silently because
        // both are ints.
        position = in.readInt();
    }

    public static final Creator<StartNewHomePageActivity> CREATOR = new Creator<StartNewHomePageActivity>() {
        @Override
        public StartNewHomePageActivity createFromParcel(Parcel in) {
            return new StartNewHomePageActivity(in);
        }

        @Override
        public StartNewHomePageActivity[] newArray(int size) {
            return new StartNewHomePageActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(position);
    }
}
