/*
 * Bundles an int from value and a CourseFinishData into a Parcelable, next to an ACTION string.
 * writeToParcel and the Parcel constructor handle both fields in the same order, and CREATOR calls
 * that constructor.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.CourseFinishData;

public class StartTrainCountActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.course.TrainCountActivity";

    public int from;

    public CourseFinishData mCourseFinishData;

    public StartTrainCountActivity(int from, CourseFinishData mCourseFinishData) {
        this.from = from;
        this.mCourseFinishData = mCourseFinishData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.from);
        // writeParcelable records the class name, so readParcelable needs a class loader that can
        // find CourseFinishData. A null value is written as null and read back as null.
        dest.writeParcelable(this.mCourseFinishData, flags);
    }

    public StartTrainCountActivity(Parcel in) {
        this.from = in.readInt();
        this.mCourseFinishData = in.readParcelable(CourseFinishData.class.getClassLoader());
    }

    public static final Creator<StartTrainCountActivity> CREATOR = new Creator<StartTrainCountActivity>() {
        @Override
        public StartTrainCountActivity createFromParcel(Parcel source) {
            return new StartTrainCountActivity(source);
        }

        @Override
        public StartTrainCountActivity[] newArray(int size) {
            return new StartTrainCountActivity[size];
        }
    };
}
