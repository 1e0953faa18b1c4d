/*
 * Parcelable that carries one company_id int alongside an ACTION constant. The id is written as a
 * single int and read back either by the Parcel constructor or by readFromParcel on an existing
 * instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转俱乐部主页
 */
public class StartClubMainActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.rungroup.club.ClubMainActivity";

    public int company_id;

    public StartClubMainActivity(int company_id) {
        this.company_id = company_id;
    }

    /**
     * Overwrites company_id on an existing instance with the next int in the parcel.
     */
    public void readFromParcel(Parcel parcel){
        company_id = parcel.readInt();
    }

    /**
     * Leaves company_id at 0, the int default.
     */
    public StartClubMainActivity() {
    }

    /**
     * Used by CREATOR. It reads the single int that writeToParcel wrote.
     */
    public StartClubMainActivity(Parcel in) {
        company_id = in.readInt();
    }

    public static final Creator<StartClubMainActivity> CREATOR = new Creator<StartClubMainActivity>() {
        @Override
        public StartClubMainActivity createFromParcel(Parcel in) {
            return new StartClubMainActivity(in);
        }

        @Override
        public StartClubMainActivity[] newArray(int size) {
            return new StartClubMainActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only value written, so both read paths read exactly one int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(company_id);
    }

}
