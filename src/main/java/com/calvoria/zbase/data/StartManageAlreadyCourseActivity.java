/*
 * Carries two int codes, type and courseType, to the screen named by ACTION. They are written in
 * that order. Both the Parcel constructor and readFromParcel read them back in that same order;
 * readFromParcel refills an existing object rather than making a new one.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartManageAlreadyCourseActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.course.ManageAlreadyCourseActivity";

    public int type;
    public int courseType;

    public StartManageAlreadyCourseActivity(int type, int courseType) {
        this.type = type;
        this.courseType = courseType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Not called by CREATOR, which uses the Parcel constructor. If its read order drifted from
     * writeToParcel, the two ints would quietly swap with no error.
     */
    public void readFromParcel(android.os.Parcel source) {
        type = source.readInt();
        courseType = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(courseType);
    }

    public StartManageAlreadyCourseActivity() {
    }

    public StartManageAlreadyCourseActivity(Parcel in) {
        type = in.readInt();
        courseType = in.readInt();
    }

    public static final Parcelable.Creator<StartManageAlreadyCourseActivity> CREATOR = new Parcelable.Creator<StartManageAlreadyCourseActivity>() {
        @Override
        public StartManageAlreadyCourseActivity createFromParcel(Parcel source) {
            return new StartManageAlreadyCourseActivity(source);
        }

        @Override
        public StartManageAlreadyCourseActivity[] newArray(int size) {
            return new StartManageAlreadyCourseActivity[size];
        }
    };
}
