/*
 * A holder with no fields: the Parcel constructor reads nothing and writeToParcel writes nothing,
 * so a round trip yields an empty instance. Keep both sides in step if a field is added.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转积分商城
 */

public class StartShopActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.home.train.main.today.ShopActivity";

    /**
     * Ignores the Parcel entirely, which matches the writer writing zero bytes.
     */
    public StartShopActivity(Parcel in) {
    }

    public static final Creator<StartShopActivity> CREATOR = new Creator<StartShopActivity>() {
        @Override
        public StartShopActivity createFromParcel(Parcel in) {
            return new StartShopActivity(in);
        }

        @Override
        public StartShopActivity[] newArray(int size) {
            return new StartShopActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public StartShopActivity() {
    }

}
