/*
 * Empty Parcelable naming the wallet in/out detail screen through ACTION. No field is written or
 * read, so any instance is interchangeable with any other.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartWalletInOutDetailActivity implements Parcelable {
    public static final String ACTION = "rungroup.rungroupmain.wallet.WalletInOutDetailActivity";

    public StartWalletInOutDetailActivity() {
    }

    public StartWalletInOutDetailActivity(Parcel in) {
    }

    public static final Creator<StartWalletInOutDetailActivity> CREATOR = new Creator<StartWalletInOutDetailActivity>() {
        @Override
        public StartWalletInOutDetailActivity createFromParcel(Parcel in) {
            return new StartWalletInOutDetailActivity(in);
        }

        @Override
        public StartWalletInOutDetailActivity[] newArray(int size) {
            return new StartWalletInOutDetailActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the parcel constructor that reads nothing; the two must change
     * together if state is added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
