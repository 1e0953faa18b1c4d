/*
 * Carries an id, a can_up int and an isOrg flag to the screen named by ACTION. writeToParcel
 * writes two ints and then one byte. Both the Parcel constructor and readFromParcel read them back
 * in that same order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMiniClubAllPhotoActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.rungroup.miniclub.MiniClubAllPhotoActivity";


    public int id;
    /**
     * can_up is an int rather than a boolean, so whatever value the caller picks is passed on
     * unchanged. isOrg, by contrast, collapses to true or false.
     */
    public int can_up;
    public boolean isOrg;

    public StartMiniClubAllPhotoActivity(int id, int can_up, boolean isOrg) {
        this.id = id;
        this.can_up = can_up;
        this.isOrg = isOrg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.can_up);
        // isOrg goes out as the byte 1 or 0 and comes back true for any nonzero byte.
        dest.writeByte(this.isOrg ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.can_up = source.readInt();
        this.isOrg = source.readByte() != 0;
    }

    public StartMiniClubAllPhotoActivity(Parcel in) {
        this.id = in.readInt();
        this.can_up = in.readInt();
        this.isOrg = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StartMiniClubAllPhotoActivity> CREATOR = new Parcelable.Creator<StartMiniClubAllPhotoActivity>() {
        @Override
        public StartMiniClubAllPhotoActivity createFromParcel(Parcel source) {
            return new StartMiniClubAllPhotoActivity(source);
        }

        @Override
        public StartMiniClubAllPhotoActivity[] newArray(int size) {
            return new StartMiniClubAllPhotoActivity[size];
        }
    };
}
