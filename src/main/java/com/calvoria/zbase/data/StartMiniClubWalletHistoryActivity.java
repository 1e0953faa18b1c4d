/*
 * Parcels two ints, source then club_id, which the Parcel constructor and readFromParcel both read
 * in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubWalletHistoryActivity implements Parcelable {
    /**
     * Static, so it is not part of the parcelled data.
     */
    public static final String ACTION = "rungroup.rungroupmain.mine.wallet.MiniClubWalletHistoryActivity";
    /**
     * 必传参数
     */
    public int source;
    public int club_id;

    /**
     * club_id stays 0 with this constructor, and that 0 is still parcelled, so a receiver cannot
     * tell it from an explicit 0.
     */
    public StartMiniClubWalletHistoryActivity(int source) {
        this.source = source;
    }

    public StartMiniClubWalletHistoryActivity(int source, int club_id) {
        this.source = source;
        this.club_id = club_id;
    }

    public StartMiniClubWalletHistoryActivity(Parcel in) {
        source = in.readInt();
        // Order matches writeToParcel. Since both fields are ints, a mismatch would swap the
        // values without raising any error.
        club_id = in.readInt();
    }

    public static final Creator<StartMiniClubWalletHistoryActivity> CREATOR = new Creator<StartMiniClubWalletHistoryActivity>() {
        @Override
        public StartMiniClubWalletHistoryActivity createFromParcel(Parcel in) {
            return new StartMiniClubWalletHistoryActivity(in);
        }

        @Override
        public StartMiniClubWalletHistoryActivity[] newArray(int size) {
            return new StartMiniClubWalletHistoryActivity[size];
        }
    };

    /**
     * Same two reads as the Parcel constructor, for refilling an existing object.
     */
    public void readFromParcel(Parcel in) {
        source = in.readInt();
        club_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(source);
        dest.writeInt(club_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
