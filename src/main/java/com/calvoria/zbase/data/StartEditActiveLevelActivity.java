/*
 * Passes three ints, club_id, user_id and often_id, through a Parcel together with an ACTION
 * string. writeToParcel, readFromParcel and the Parcel constructor each handle them in that same
 * order; since all three are plain ints, swapping two reads would not fail but would silently mix
 * the ids up.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartEditActiveLevelActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.EditActiveLevelActivity";


    public int club_id;
    public int user_id;
    public int often_id;


    public static final Creator<StartEditActiveLevelActivity> CREATOR = new Creator<StartEditActiveLevelActivity>() {

        @Override
        public StartEditActiveLevelActivity createFromParcel(Parcel source) {
            return new StartEditActiveLevelActivity(source);
        }

        @Override
        public StartEditActiveLevelActivity[] newArray(int size) {
            return new StartEditActiveLevelActivity[size];
        }
    };


    /**
     * Leaves often_id at its default of 0, which writeToParcel then writes like any set value.
     */
    public StartEditActiveLevelActivity(int club_id, int user_id) {
        this.club_id = club_id;
        this.user_id = user_id;
    }

    /**
     * Overwrites all three fields in place, reading them in write order.
     */
    public void readFromParcel(Parcel parcel) {
        club_id = parcel.readInt();
        user_id = parcel.readInt();
        often_id = parcel.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(club_id);
        dest.writeInt(user_id);
        dest.writeInt(often_id);
    }

    public StartEditActiveLevelActivity(int club_id, int user_id, int often_id) {
        this.club_id = club_id;
        this.user_id = user_id;
        this.often_id = often_id;
    }

    public StartEditActiveLevelActivity(Parcel in) {
        club_id = in.readInt();
        user_id = in.readInt();
        often_id = in.readInt();
    }
}
