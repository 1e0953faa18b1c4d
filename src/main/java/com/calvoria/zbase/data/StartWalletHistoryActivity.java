/*
 * Launch marker for the wallet history screen named by ACTION that carries no data. Nothing is
 * written to the parcel and the parcel constructor reads nothing, so an instance only signals
 * which screen to open.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartWalletHistoryActivity implements Parcelable {
    public static final String ACTION = "rungroup.rungroupmain.mine.wallet.WalletHistoryActivity";

    public StartWalletHistoryActivity() {
    }

    public StartWalletHistoryActivity(Parcel in) {
    }

    public static final Creator<StartWalletHistoryActivity> CREATOR = new Creator<StartWalletHistoryActivity>() {
        @Override
        public StartWalletHistoryActivity createFromParcel(Parcel in) {
            return new StartWalletHistoryActivity(in);
        }

        @Override
        public StartWalletHistoryActivity[] newArray(int size) {
            return new StartWalletHistoryActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty because there are no fields; if one is added, it must be written here and read in the
     * parcel constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
