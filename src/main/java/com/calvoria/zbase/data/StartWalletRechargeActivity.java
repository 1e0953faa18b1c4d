/*
 * Data-free launch marker for the wallet recharge screen named by ACTION. Its parcel form is
 * empty, so writing and reading an instance move no bytes.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartWalletRechargeActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.mine.wallet.WalletRechargeActivity";

    public StartWalletRechargeActivity() {
    }

    public StartWalletRechargeActivity(Parcel in) {
    }

    public static final Creator<StartWalletRechargeActivity> CREATOR = new Creator<StartWalletRechargeActivity>() {
        @Override
        public StartWalletRechargeActivity createFromParcel(Parcel in) {
            return new StartWalletRechargeActivity(in);
        }

        @Override
        public StartWalletRechargeActivity[] newArray(int size) {
            return new StartWalletRechargeActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Kept empty to mirror the parcel constructor, which consumes nothing from the Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
