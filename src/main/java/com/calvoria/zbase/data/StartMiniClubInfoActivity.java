/*
 * Packs a club id and an index into a Parcel as two ints, read back in the same order by both the
 * Parcel constructor and readFromParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubInfoActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubInfoActivity";
    /**
     * 必传参数
     */
    public int club_id;

    /**
     * Stays 0 when the one-argument constructor is used, and that 0 is what gets written.
     */
    public int index;//默认index

    public StartMiniClubInfoActivity(int club_id) {
        this.club_id = club_id;
    }

    public StartMiniClubInfoActivity(int club_id, int index) {
        this.club_id = club_id;
        this.index = index;
    }

    public StartMiniClubInfoActivity(Parcel in) {
        club_id = in.readInt();
        // Reads club_id before index to mirror writeToParcel; because both are plain ints,
        // swapping either side would silently exchange the two values.
        index = in.readInt();
    }

    public static final Creator<StartMiniClubInfoActivity> CREATOR = new Creator<StartMiniClubInfoActivity>() {
        @Override
        public StartMiniClubInfoActivity createFromParcel(Parcel in) {
            return new StartMiniClubInfoActivity(in);
        }

        @Override
        public StartMiniClubInfoActivity[] newArray(int size) {
            return new StartMiniClubInfoActivity[size];
        }
    };

    /**
     * Refills this instance with the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        club_id = in.readInt();
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(club_id);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }
}
