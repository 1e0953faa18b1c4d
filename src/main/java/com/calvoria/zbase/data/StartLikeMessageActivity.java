/*
 * Fieldless Parcelable for the screen named by ACTION. Parcelling writes no data and unparcelling
 * reads none, so an instance holds nothing beyond the ACTION constant.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLikeMessageActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.message.main.like.LikeMessageActivity";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartLikeMessageActivity() {
    }

    public StartLikeMessageActivity(Parcel in) {
    }

    /**
     * createFromParcel calls the Parcel constructor, which reads no bytes, so the source Parcel is
     * left where it was.
     */
    public static final Parcelable.Creator<StartLikeMessageActivity> CREATOR = new Parcelable.Creator<StartLikeMessageActivity>() {
        @Override
        public StartLikeMessageActivity createFromParcel(Parcel source) {
            return new StartLikeMessageActivity(source);
        }

        @Override
        public StartLikeMessageActivity[] newArray(int size) {
            return new StartLikeMessageActivity[size];
        }
    };
}
