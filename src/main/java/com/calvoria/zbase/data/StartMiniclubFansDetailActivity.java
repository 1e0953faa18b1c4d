/*
 * Parcels a club id and a user id as two ints. writeToParcel, the Parcel constructor and
 * readFromParcel all handle them in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniclubFansDetailActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniclubFansDetailActivity";

    //必传值
    public int club_id;
    public int user_id;

    /**
     * Both ids stay 0 unless the public fields are assigned afterwards; zeros are parcelled as
     * they are.
     */
    public StartMiniclubFansDetailActivity(){
    }
    public StartMiniclubFansDetailActivity(int club_id, int user_id){
        this.club_id = club_id;
        this.user_id = user_id;
    }

    public StartMiniclubFansDetailActivity(Parcel in) {
        club_id = in.readInt();
        // Reads club_id before user_id; reversing either side would swap them silently because
        // both are ints.
        user_id = in.readInt();
    }

    public static final Creator<StartMiniclubFansDetailActivity> CREATOR = new Creator<StartMiniclubFansDetailActivity>() {
        @Override
        public StartMiniclubFansDetailActivity createFromParcel(Parcel in) {
            return new StartMiniclubFansDetailActivity(in);
        }

        @Override
        public StartMiniclubFansDetailActivity[] newArray(int size) {
            return new StartMiniclubFansDetailActivity[size];
        }
    };

    /**
     * Overwrites both fields of an existing instance using the same order.
     */
    public void readFromParcel(Parcel in) {
        club_id = in.readInt();
        user_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(club_id);
        dest.writeInt(user_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
