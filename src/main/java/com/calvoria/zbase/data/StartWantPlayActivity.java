/*
 * Passes one int, type, to the screen named by ACTION. The parcel constructor and readFromParcel
 * both read that single int. The constructor creates a new instance through CREATOR, while
 * readFromParcel overwrites type on an existing one. Both pair with the single writeInt in
 * writeToParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartWantPlayActivity implements Parcelable {
    public int type;
    public static final String ACTION = "com.calvoria.home.message.findfriend.WantPlayActivity";

    public StartWantPlayActivity(int type) {
        this.type = type;
    }

    public void readFromParcel(Parcel in) {
        type = in.readInt();
    }

    public void writeToParcel(android.os.Parcel out, int flags) {
        out.writeInt(type);
    }

    public StartWantPlayActivity(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<StartWantPlayActivity> CREATOR = new Creator<StartWantPlayActivity>() {
        @Override
        public StartWantPlayActivity createFromParcel(Parcel in) {
            return new StartWantPlayActivity(in);
        }

        @Override
        public StartWantPlayActivity[] newArray(int size) {
            return new StartWantPlayActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
