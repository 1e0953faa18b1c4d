/*
 * Carries no data. The Parcel constructor reads nothing and writeToParcel writes nothing, so the
 * two sides stay in step trivially.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMyCollectionActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.collection.MyCollectionActivity";

    public StartMyCollectionActivity() {
    }

    /**
     * Ignores the parcel entirely; if a field is added, this constructor and writeToParcel must
     * both gain matching calls.
     */
    public StartMyCollectionActivity(Parcel in) {
    }

    public static final Creator<StartMyCollectionActivity> CREATOR = new Creator<StartMyCollectionActivity>() {
        @Override
        public StartMyCollectionActivity createFromParcel(Parcel in) {
            return new StartMyCollectionActivity(in);
        }

        @Override
        public StartMyCollectionActivity[] newArray(int size) {
            return new StartMyCollectionActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcelled form is empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
