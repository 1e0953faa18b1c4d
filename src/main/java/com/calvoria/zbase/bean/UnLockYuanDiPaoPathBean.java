/*
 * Pairs two UnLockYuanDiPaoPath values, activity and goods, and parcels them as nested
 * Parcelables, activity first and goods second.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UnLockYuanDiPaoPathBean implements Parcelable {
    public UnLockYuanDiPaoPath activity;
    public UnLockYuanDiPaoPath goods;

    public UnLockYuanDiPaoPathBean() {
    }

    public static final Creator<UnLockYuanDiPaoPathBean> CREATOR = new Creator<UnLockYuanDiPaoPathBean>() {
        @Override
        public UnLockYuanDiPaoPathBean createFromParcel(Parcel in) {
            return new UnLockYuanDiPaoPathBean(in);
        }

        @Override
        public UnLockYuanDiPaoPathBean[] newArray(int size) {
            return new UnLockYuanDiPaoPathBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before each value's contents and writes a null
        // marker for a null field, so either field may be null when parcelled.
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.goods, flags);
    }

    public UnLockYuanDiPaoPathBean(Parcel in) {
        // Passing the class loader of UnLockYuanDiPaoPath lets readParcelable resolve the recorded
        // class name; the reads follow the write order, activity then goods.
        this.activity = in.readParcelable(UnLockYuanDiPaoPath.class.getClassLoader());
        this.goods = in.readParcelable(UnLockYuanDiPaoPath.class.getClassLoader());
    }
}
