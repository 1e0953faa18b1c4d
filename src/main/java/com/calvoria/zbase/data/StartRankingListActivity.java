/*
 * Carries one ranking type as an int through a Parcel. writeToParcel writes it, and CREATOR reads
 * it back through the Parcel constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartRankingListActivity implements Parcelable {

    public static final String ACTION="com.calvoria.rankinglist.RankingListActivity";

    //排行榜类型(1=逐梦跑团跑步，2=逐梦跑团（步数），101=训练营)
    public static final int TYPE_RUNNING=1;
    public static final int TYPE_STEP=2;
    public static final int TYPE_TRAIN=101;

    /**
     * Holds one of the TYPE_ values when callers use the constants. The field is public and can be
     * changed after construction.
     */
    public int sportType;

    /**
     * Stores sportType as given without checking it against the TYPE_ constants, so any int, not
     * just 1, 2 or 101, round-trips unchanged.
     */
    public StartRankingListActivity(int sportType) {
        this.sportType = sportType;
    }

    public static final Creator<StartRankingListActivity> CREATOR = new Creator<StartRankingListActivity>() {
        @Override
        public StartRankingListActivity createFromParcel(Parcel in) {
            return new StartRankingListActivity(in);
        }

        @Override
        public StartRankingListActivity[] newArray(int size) {
            return new StartRankingListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sportType);
    }

    public StartRankingListActivity(Parcel parcel){
        sportType=parcel.readInt();
    }
}
