/*
 * A Parcelable with no fields, kept with an ACTION string naming an activity class path; writing
 * and reading a parcel carries no data, so the receiver gets only a new empty instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 管理中心  提示页
 */
public class StartRunGroupInviteEmptyActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteEmptyActivity";

    public StartRunGroupInviteEmptyActivity() {
    }

    public StartRunGroupInviteEmptyActivity(Parcel in) {
    }

    public static final Creator<StartRunGroupInviteEmptyActivity> CREATOR = new Creator<StartRunGroupInviteEmptyActivity>() {
        @Override
        public StartRunGroupInviteEmptyActivity createFromParcel(Parcel in) {
            return new StartRunGroupInviteEmptyActivity(in);
        }

        @Override
        public StartRunGroupInviteEmptyActivity[] newArray(int size) {
            return new StartRunGroupInviteEmptyActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the Parcel constructor reading nothing; any new field must be
     * added to both sides in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
