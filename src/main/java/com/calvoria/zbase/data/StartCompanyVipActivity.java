/*
 * Parcelable carrying one company_id int with an ACTION constant. The value is written as a single
 * int and restored by the Parcel constructor or, on an existing object, by readFromParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开VIP会员页面
 */
public class StartCompanyVipActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.rungroup.vip.CompanyVIPActivity";

    public int company_id;

    public StartCompanyVipActivity(int company_id) {
        this.company_id = company_id;
    }


    /**
     * Replaces company_id on an existing instance with the next int in the parcel.
     */
    public void readFromParcel(Parcel in){
        company_id = in.readInt();
    }


    /**
     * Used by CREATOR. It reads the same one int as readFromParcel.
     */
    public StartCompanyVipActivity(Parcel in) {
        company_id = in.readInt();
    }

    public static final Creator<StartCompanyVipActivity> CREATOR = new Creator<StartCompanyVipActivity>() {
        @Override
        public StartCompanyVipActivity createFromParcel(Parcel in) {
            return new StartCompanyVipActivity(in);
        }

        @Override
        public StartCompanyVipActivity[] newArray(int size) {
            return new StartCompanyVipActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The single int written here is all that either read path consumes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(company_id);
    }

}
