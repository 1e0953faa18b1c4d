/*
 * Holds the single int id passed to the wallet details screen named by ACTION. The id is the only
 * value in the parcel, so one writeInt in writeToParcel pairs with one readInt in the parcel
 * constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartWalletDetailsActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.mine.wallet.WalletDetailsActivity";
    public int id;

    public StartWalletDetailsActivity(int id) {
        this.id = id;
    }

    public StartWalletDetailsActivity(Parcel in) {
        id = in.readInt();
    }

    /**
     * The Android framework looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<StartWalletDetailsActivity> CREATOR = new Creator<StartWalletDetailsActivity>() {
        @Override
        public StartWalletDetailsActivity createFromParcel(Parcel in) {
            return new StartWalletDetailsActivity(in);
        }

        @Override
        public StartWalletDetailsActivity[] newArray(int size) {
            return new StartWalletDetailsActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
