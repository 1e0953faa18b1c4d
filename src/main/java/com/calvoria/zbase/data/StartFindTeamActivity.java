/*
 * Pairs an ACTION string with a Parcelable that carries no fields, so writeToParcel and the Parcel
 * constructor do nothing and CREATOR only creates empty instances.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartFindTeamActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity";

    public static final Creator<StartFindTeamActivity> CREATOR = new Creator<StartFindTeamActivity>() {
        @Override
        public StartFindTeamActivity createFromParcel(Parcel source) {
            return new StartFindTeamActivity(source);
        }

        @Override
        public StartFindTeamActivity[] newArray(int size) {
            return new StartFindTeamActivity[size];
        }
    };

    public StartFindTeamActivity() {
    }


    /**
     * Consumes nothing from the Parcel because nothing was written; keep it in step with
     * writeToParcel.
     */
    public StartFindTeamActivity(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
