/*
 * Bundles mStep, a canDouble flag, a string type and an object_id for the screen named by ACTION.
 * writeToParcel writes an int, a byte, a string and an int. The Parcel constructor must read the
 * same kinds in the same order, because a Parcel holds no field names.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMatchesAwardShareActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.run.runshare.MatchesAwardShareActivity";

    public int mStep;
    public boolean canDouble;
    public String type;
    public int object_id;

    public StartMatchesAwardShareActivity(int mStep, boolean canDouble, String type, int object_id) {
        this.mStep = mStep;
        this.canDouble = canDouble;
        this.type = type;
        this.object_id = object_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mStep);
        // canDouble is stored as the byte 1 or 0. Reading compares the byte against 0, so any
        // nonzero byte means true.
        dest.writeByte(this.canDouble ? (byte) 1 : (byte) 0);
        // type is a String here, and a null value is written and read back as null.
        dest.writeString(this.type);
        dest.writeInt(this.object_id);
    }

    public StartMatchesAwardShareActivity() {
    }

    public StartMatchesAwardShareActivity(Parcel in) {
        this.mStep = in.readInt();
        this.canDouble = in.readByte() != 0;
        this.type = in.readString();
        this.object_id = in.readInt();
    }

    public static final Parcelable.Creator<StartMatchesAwardShareActivity> CREATOR = new Parcelable.Creator<StartMatchesAwardShareActivity>() {
        @Override
        public StartMatchesAwardShareActivity createFromParcel(Parcel source) {
            return new StartMatchesAwardShareActivity(source);
        }

        @Override
        public StartMatchesAwardShareActivity[] newArray(int size) {
            return new StartMatchesAwardShareActivity[size];
        }
    };
}
