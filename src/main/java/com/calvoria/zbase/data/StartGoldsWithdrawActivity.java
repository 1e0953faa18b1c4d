/*
 * Carries a MyWalletBean through a Parcel alongside an ACTION string by nesting it as a Parcelable
 * inside this one.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.MyWalletBean;

public class StartGoldsWithdrawActivity implements Parcelable {
    public static final String ACTION = "mine.wallet.GoldsWithdrawActivity";

    public MyWalletBean mMyWalletBean;

    public static final Creator<StartGoldsWithdrawActivity> CREATOR = new Creator<StartGoldsWithdrawActivity>() {

        @Override
        public StartGoldsWithdrawActivity createFromParcel(Parcel source) {
            return new StartGoldsWithdrawActivity(source);
        }

        @Override
        public StartGoldsWithdrawActivity[] newArray(int size) {
            return new StartGoldsWithdrawActivity[size];
        }
    };

    public StartGoldsWithdrawActivity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class name so readParcelable can find its CREATOR; a
        // null bean is written as a null marker and read back as null.
        dest.writeParcelable(this.mMyWalletBean, flags);
    }

    public StartGoldsWithdrawActivity(Parcel in) {
        // Uses MyWalletBean's class loader so the nested bean's class can be resolved while
        // reading.
        mMyWalletBean = in.readParcelable(MyWalletBean.class.getClassLoader());
    }
}
