/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. CREATOR therefore returns a new empty instance without advancing the parcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartRechargeHistoryActivity implements Parcelable {

    public static final String ACTION="rungroup.rungroupmain.mine.wallet.WalletRechargeHistoryActivity";


    public StartRechargeHistoryActivity() {
    }

    public static final Creator<StartRechargeHistoryActivity> CREATOR = new Creator<StartRechargeHistoryActivity>() {
        @Override
        public StartRechargeHistoryActivity createFromParcel(Parcel in) {
            return new StartRechargeHistoryActivity(in);
        }

        @Override
        public StartRechargeHistoryActivity[] newArray(int size) {
            return new StartRechargeHistoryActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Reads nothing because writeToParcel writes nothing. The two must stay matched if a field is
     * added.
     */
    public StartRechargeHistoryActivity(Parcel parcel){
    }
}
