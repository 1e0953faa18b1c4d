/*
 * Passes a club_id and a count to the screen named by ACTION. Both ints are written with club_id
 * first. The Parcel constructor and readFromParcel read them back in that order; readFromParcel
 * overwrites the fields of an object that already exists.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubActiveShareActivity implements Parcelable {

    public static final String ACTION= "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity";
    public int club_id;
    public int count;

    public StartMiniClubActiveShareActivity(int club_id, int count) {
        this.club_id = club_id;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.club_id);
        dest.writeInt(this.count);
    }

    /**
     * Refills this instance in place. Because both fields are ints, a swapped read order would
     * raise no error; club_id and count would simply be exchanged.
     */
    public void readFromParcel(Parcel source) {
        this.club_id = source.readInt();
        this.count = source.readInt();
    }

    public StartMiniClubActiveShareActivity(Parcel in) {
        this.club_id = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<StartMiniClubActiveShareActivity> CREATOR = new Parcelable.Creator<StartMiniClubActiveShareActivity>() {
        @Override
        public StartMiniClubActiveShareActivity createFromParcel(Parcel source) {
            return new StartMiniClubActiveShareActivity(source);
        }

        @Override
        public StartMiniClubActiveShareActivity[] newArray(int size) {
            return new StartMiniClubActiveShareActivity[size];
        }
    };
}
