/*
 * Parcels a single companyId int. There is no readFromParcel, so CREATOR and the Parcel
 * constructor are the only way to rebuild an instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMoreRunGroupTaskActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.MoreRungroupTaskActivity" ;

    public int companyId;

    /**
     * The value is stored unchanged, so 0 or negative ids are parcelled as they are.
     */
    public StartMoreRunGroupTaskActivity(int companyId) {
        this.companyId = companyId;
    }

    public StartMoreRunGroupTaskActivity(Parcel in) {
        // A single read matching the single writeInt; nothing else is in the parcel for this type.
        companyId = in.readInt();
    }

    public static final Creator<StartMoreRunGroupTaskActivity> CREATOR = new Creator<StartMoreRunGroupTaskActivity>() {
        @Override
        public StartMoreRunGroupTaskActivity createFromParcel(Parcel in) {
            return new StartMoreRunGroupTaskActivity(in);
        }

        @Override
        public StartMoreRunGroupTaskActivity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new StartMoreRunGroupTaskActivity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(companyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
