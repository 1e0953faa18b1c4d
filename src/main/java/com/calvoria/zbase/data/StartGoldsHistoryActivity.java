/*
 * Carries a single int, status, through a Parcel alongside an ACTION string; writeToParcel writes
 * it and the Parcel constructor reads it back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartGoldsHistoryActivity implements Parcelable {
    public static final String ACTION = "rungroup.rungroupmain.mine.wallet.GoldsHistoryActivity";

    public int status;

    /**
     * Rebuilds instances via the Parcel constructor, which reads status back.
     */
    public static final Creator<StartGoldsHistoryActivity> CREATOR = new Creator<StartGoldsHistoryActivity>() {

        @Override
        public StartGoldsHistoryActivity createFromParcel(Parcel source) {
            return new StartGoldsHistoryActivity(source);
        }

        @Override
        public StartGoldsHistoryActivity[] newArray(int size) {
            return new StartGoldsHistoryActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    /**
     * The only constructor besides the Parcel one, so callers must supply a status; there is no
     * no-argument form.
     */
    public StartGoldsHistoryActivity(int status) {
        this.status = status;
    }

    public StartGoldsHistoryActivity(Parcel in) {
        status = in.readInt();
    }
}
