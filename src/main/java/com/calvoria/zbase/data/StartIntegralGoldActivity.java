/*
 * Parcelable holder for one int that picks between the INTEGRAL (1) and GOLD (2) codes for the
 * screen named by ACTION. The Parcel constructor reads back the single int that writeToParcel
 * writes.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartIntegralGoldActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.will.mine.wallet.IntegralGoldActivity";
    public static final int INTEGRAL = 1;
    public static final int GOLD = 2;

    /**
     * Public and mutable. The no-arg constructor leaves it at 0, which matches neither INTEGRAL
     * nor GOLD.
     */
    public int type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    public StartIntegralGoldActivity(int type) {
        this.type = type;
    }

    public StartIntegralGoldActivity() {
    }

    public StartIntegralGoldActivity(Parcel in) {
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<StartIntegralGoldActivity> CREATOR = new Parcelable.Creator<StartIntegralGoldActivity>() {
        @Override
        public StartIntegralGoldActivity createFromParcel(Parcel source) {
            return new StartIntegralGoldActivity(source);
        }

        @Override
        public StartIntegralGoldActivity[] newArray(int size) {
            return new StartIntegralGoldActivity[size];
        }
    };
}
