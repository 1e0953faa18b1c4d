/*
 * Parcels a club id and a club type string. The string is written before the int, the reverse of
 * the field declarations, and both readers follow the written order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubStateActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubStateActivity";
    /**
     * Leaves club_id at 0 and clubType null. A null clubType is written and read back as null.
     */
    public StartMiniClubStateActivity(){
    }
    public StartMiniClubStateActivity(int club_id, String type){
        this.club_id = club_id;
        this.clubType = type;
    }

    public int club_id;

    public String clubType;

    public StartMiniClubStateActivity(Parcel in) {
        // Reads the string first because writeToParcel writes clubType before club_id.
        clubType = in.readString();
        club_id = in.readInt();
    }

    public static final Creator<StartMiniClubStateActivity> CREATOR = new Creator<StartMiniClubStateActivity>() {
        @Override
        public StartMiniClubStateActivity createFromParcel(Parcel in) {
            return new StartMiniClubStateActivity(in);
        }

        @Override
        public StartMiniClubStateActivity[] newArray(int size) {
            return new StartMiniClubStateActivity[size];
        }
    };

    /**
     * Refills an existing instance with the same string-then-int order.
     */
    public void readFromParcel(Parcel in) {
        clubType = in.readString();
        club_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clubType);
        dest.writeInt(club_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
