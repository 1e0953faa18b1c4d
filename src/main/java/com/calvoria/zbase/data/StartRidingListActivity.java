/*
 * A Parcelable with no fields: both writeToParcel and the Parcel constructor are empty. CREATOR
 * therefore produces a fresh instance that carries nothing but its type.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartRidingListActivity implements Parcelable {
    public static final String ACTION="com.calvoria.riding.RidingListActivity";

    public StartRidingListActivity() {
    }

    public static final Creator<StartRidingListActivity> CREATOR = new Creator<StartRidingListActivity>() {
        @Override
        public StartRidingListActivity createFromParcel(Parcel in) {
            return new StartRidingListActivity(in);
        }

        @Override
        public StartRidingListActivity[] newArray(int size) {
            return new StartRidingListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing to match, so the parcel position is
     * left unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StartRidingListActivity(Parcel in) {
    }
}
