/*
 * Carries one int id through an Android Parcel together with the ACTION name string. writeToParcel
 * writes it, and the Parcel constructor used by CREATOR reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartArchivesActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.mine.archives.main.view.ArchivesActivity";
    public int id;

    public StartArchivesActivity(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StartArchivesActivity(Parcel in) {
        id = in.readInt();
    }

    public static final Creator<StartArchivesActivity> CREATOR = new Creator<StartArchivesActivity>() {
        @Override
        public StartArchivesActivity createFromParcel(Parcel in) {
            return new StartArchivesActivity(in);
        }

        @Override
        public StartArchivesActivity[] newArray(int size) {
            return new StartArchivesActivity[size];
        }
    };

    /**
     * Leaves id at 0, and that 0 is what writeToParcel sends unless id is assigned later.
     */
    public StartArchivesActivity() {
    }

}
