/*
 * Carries a type plus share details (url, code, inviteid, activity_id and task_id) through a
 * Parcel. The full constructor sets all six fields and the one-argument constructor sets only
 * type. writeToParcel and the Parcel constructor move the six values in the same order, so CREATOR
 * can rebuild the instance.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartPunchClockShareShareActivity implements Parcelable {

    public static final String ACTION="com.calvoria.run.runshare.PunchClockShareActivity";

    public int type;

    public String url;
    public String code;
    public String inviteid;
    public int activity_id;
    public int task_id;

    public StartPunchClockShareShareActivity(int type, String url, String code, String inviteid, int activity_id, int task_id) {
        this.type = type;
        this.url = url;
        this.code = code;
        this.inviteid = inviteid;
        this.activity_id = activity_id;
        this.task_id= task_id;
    }

    /**
     * Leaves the three strings null and both ids 0. writeString accepts null and readString
     * returns it as null, so such an instance round-trips unchanged.
     */
    public StartPunchClockShareShareActivity(int type) {
        this.type = type;
    }

    public static final Creator<StartPunchClockShareShareActivity> CREATOR = new Creator<StartPunchClockShareShareActivity>() {
        @Override
        public StartPunchClockShareShareActivity createFromParcel(Parcel in) {
            return new StartPunchClockShareShareActivity(in);
        }

        @Override
        public StartPunchClockShareShareActivity[] newArray(int size) {
            return new StartPunchClockShareShareActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);

        parcel.writeString(url);
        parcel.writeString(code);
        parcel.writeString(inviteid);
        parcel.writeInt(activity_id);
        parcel.writeInt(task_id);
    }

    /**
     * Reads type, then the three strings, then the two ids, mirroring writeToParcel. Swapping two
     * string reads on one side would silently swap their values.
     */
    public StartPunchClockShareShareActivity(Parcel parcel){

        type=parcel.readInt();

        url=parcel.readString();
        code=parcel.readString();
        inviteid=parcel.readString();
        activity_id=parcel.readInt();
        task_id=parcel.readInt();
    }
}
