/*
 * Carries no data. writeToParcel is empty and the Parcel constructor reads nothing, so the two
 * stay consistent.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMyWalletActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.mine.wallet.MyWalletActivity";

    /**
     * Ignores its parcel, matching the empty writeToParcel; new fields must be added to both.
     */
    public StartMyWalletActivity(Parcel in) {
    }

    public static final Creator<StartMyWalletActivity> CREATOR = new Creator<StartMyWalletActivity>() {
        @Override
        public StartMyWalletActivity createFromParcel(Parcel in) {
            return new StartMyWalletActivity(in);
        }

        @Override
        public StartMyWalletActivity[] newArray(int size) {
            return new StartMyWalletActivity[size];
        }
    };

    public StartMyWalletActivity(){

    }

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
