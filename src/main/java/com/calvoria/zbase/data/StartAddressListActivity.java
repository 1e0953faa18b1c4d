/*
 * Carries one int type through an Android Parcel together with the ACTION name string.
 * writeToParcel writes it, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAddressListActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.main.AddressListActivity";
    public int type;

    public StartAddressListActivity(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }

    /**
     * Leaves type at the int default of 0, which is what gets written if nothing sets it
     * afterwards.
     */
    public StartAddressListActivity() {
    }

    public StartAddressListActivity(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<StartAddressListActivity> CREATOR = new Creator<StartAddressListActivity>() {
        @Override
        public StartAddressListActivity createFromParcel(Parcel in) {
            return new StartAddressListActivity(in);
        }

        @Override
        public StartAddressListActivity[] newArray(int size) {
            return new StartAddressListActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
