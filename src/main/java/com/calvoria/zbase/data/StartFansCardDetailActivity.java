/*
 * Carries club_id and user_id through a Parcel beside an ACTION string. writeToParcel writes
 * club_id then user_id, and the Parcel constructor and readFromParcel read them back in that
 * order; because both are ints, a swapped order would not fail but would exchange the ids.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartFansCardDetailActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.miniclub.FansCardDetailActivity";

    public int club_id;
    public int user_id;

    public static final Creator<StartFansCardDetailActivity> CREATOR = new Creator<StartFansCardDetailActivity>() {
        @Override
        public StartFansCardDetailActivity createFromParcel(Parcel source) {
            return new StartFansCardDetailActivity(source);
        }

        @Override
        public StartFansCardDetailActivity[] newArray(int size) {
            return new StartFansCardDetailActivity[size];
        }
    };

    public StartFansCardDetailActivity(int club_id, int user_id) {
        this.club_id = club_id;
        this.user_id = user_id;
    }


    public void readFromParcel(Parcel parcel) {
        club_id = parcel.readInt();
        user_id = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(club_id);
        dest.writeInt(user_id);
    }

    /**
     * Leaves both ids at 0 until they are assigned directly through the public fields.
     */
    public StartFansCardDetailActivity() {
    }

    public StartFansCardDetailActivity(Parcel in) {
        club_id = in.readInt();
        user_id = in.readInt();
    }
}
