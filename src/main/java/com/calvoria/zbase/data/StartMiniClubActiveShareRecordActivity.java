/*
 * Passes a single club_id int to the screen named by ACTION. writeToParcel writes it, and either
 * the Parcel constructor or readFromParcel reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubActiveShareRecordActivity implements Parcelable {

    public static final String ACTION= "com.calvoria.rungroup.miniclub.MiniClubActiveShareRecordActivity";
    /**
     * The class has no no-arg constructor, so callers must supply club_id; apart from that, only
     * unparcelling sets it.
     */
    public int club_id;


    public StartMiniClubActiveShareRecordActivity(int club_id) {
        this.club_id = club_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.club_id);
    }

    /**
     * Overwrites club_id on an existing instance by reading the one int that writeToParcel wrote.
     * CREATOR does not use this method.
     */
    public void readFromParcel(Parcel source) {
        this.club_id = source.readInt();
    }

    public StartMiniClubActiveShareRecordActivity(Parcel in) {
        this.club_id = in.readInt();
    }

    public static final Parcelable.Creator<StartMiniClubActiveShareRecordActivity> CREATOR = new Parcelable.Creator<StartMiniClubActiveShareRecordActivity>() {
        @Override
        public StartMiniClubActiveShareRecordActivity createFromParcel(Parcel source) {
            return new StartMiniClubActiveShareRecordActivity(source);
        }

        @Override
        public StartMiniClubActiveShareRecordActivity[] newArray(int size) {
            return new StartMiniClubActiveShareRecordActivity[size];
        }
    };
}
