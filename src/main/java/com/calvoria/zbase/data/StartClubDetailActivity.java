/*
 * Parcelable pairing an ACTION constant with a company_id and a club_id. The two ids are written
 * and read as two ints, company_id first.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转俱乐部详情页面类
 */
public class StartClubDetailActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.rungroup.club.ClubDetailActivity";

    public int company_id;
    public int club_id;



    /**
     * Both parameters are ints, so swapped arguments compile without error and land in the wrong
     * fields.
     */
    public StartClubDetailActivity(int company_id, int club_id) {
        this.company_id = company_id;
        this.club_id = club_id;
    }

    /**
     * Refills an existing instance with the same two reads as the Parcel constructor. Swapping the
     * reads would silently exchange the ids, because nothing in the parcel labels them.
     */
    public void readFromParcel(Parcel in){
        company_id = in.readInt();
        club_id = in.readInt();
    }


    /**
     * CREATOR builds instances through this constructor. It reads company_id before club_id.
     */
    public StartClubDetailActivity(Parcel in) {
        company_id = in.readInt();
        club_id = in.readInt();
    }

    public static final Creator<StartClubDetailActivity> CREATOR = new Creator<StartClubDetailActivity>() {
        @Override
        public StartClubDetailActivity createFromParcel(Parcel in) {
            return new StartClubDetailActivity(in);
        }

        @Override
        public StartClubDetailActivity[] newArray(int size) {
            return new StartClubDetailActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes company_id first and club_id second, and both read paths depend on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(company_id);
        dest.writeInt(club_id);
    }

}
