/*
 * Parcels a club id, an account type and a club type string: two ints, then the string.
 * writeToParcel, the Parcel constructor and readFromParcel all use that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMyClubWalletActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.mine.wallet.MyRevenueActivity";

    /**
     * The only value constructor. clubTypeStr may be null and comes back as null after the round
     * trip.
     */
    public StartMyClubWalletActivity(int clubId, int money_account_type, String clubTypeStr){
        this.clubId = clubId;
        this.money_account_type = money_account_type;
        this.clubTypeStr = clubTypeStr;
    }

    public int clubId;
    public int money_account_type;

    public String clubTypeStr;

    public StartMyClubWalletActivity(Parcel in) {
        clubId = in.readInt();
        money_account_type = in.readInt();
        // The string is read last because it is written after both ints.
        clubTypeStr = in.readString();
    }

    public static final Creator<StartMyClubWalletActivity> CREATOR = new Creator<StartMyClubWalletActivity>() {
        @Override
        public StartMyClubWalletActivity createFromParcel(Parcel in) {
            return new StartMyClubWalletActivity(in);
        }

        @Override
        public StartMyClubWalletActivity[] newArray(int size) {
            return new StartMyClubWalletActivity[size];
        }
    };

    /**
     * Refills an existing instance with the same int, int, string order.
     */
    public void readFromParcel(Parcel in) {
        clubId = in.readInt();
        money_account_type = in.readInt();
        clubTypeStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(clubId);
        dest.writeInt(money_account_type);
        // Written last to match both readers.
        dest.writeString(clubTypeStr);
    }
}
