/*
 * Parcels three ints, companyId, clubId and inviteUser, in that order. writeToParcel, the Parcel
 * constructor and readFromParcel must keep the same sequence, because a shift would silently move
 * values between fields.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniclubSeasonActiveActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubSeasonActiveActivity";

    public int companyId;
    public int clubId;
    public int inviteUser;

    /**
     * inviteUser stays 0 here, and that 0 is still written, so the receiver sees the same value as
     * an explicit 0.
     */
    public StartMiniclubSeasonActiveActivity(int companyId, int clubId) {
        this.companyId = companyId;
        this.clubId = clubId;
    }

    public StartMiniclubSeasonActiveActivity(int companyId, int clubId, int inviteUser) {
        this.companyId = companyId;
        this.clubId = clubId;
        this.inviteUser = inviteUser;
    }

    public StartMiniclubSeasonActiveActivity(Parcel in) {
        companyId = in.readInt();
        clubId = in.readInt();
        // Read last because writeToParcel writes it last.
        inviteUser = in.readInt();
    }

    public static final Creator<StartMiniclubSeasonActiveActivity> CREATOR = new Creator<StartMiniclubSeasonActiveActivity>() {
        @Override
        public StartMiniclubSeasonActiveActivity createFromParcel(Parcel in) {
            return new StartMiniclubSeasonActiveActivity(in);
        }

        @Override
        public StartMiniclubSeasonActiveActivity[] newArray(int size) {
            return new StartMiniclubSeasonActiveActivity[size];
        }
    };

    /**
     * Refills an existing instance with the same three reads in the same order.
     */
    public void readFromParcel(Parcel in) {
        companyId = in.readInt();
        clubId = in.readInt();
        inviteUser = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(companyId);
        dest.writeInt(clubId);
        dest.writeInt(inviteUser);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the contents, so 0.
        return 0;
    }
}
