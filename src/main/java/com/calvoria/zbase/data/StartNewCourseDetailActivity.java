/*
 * Parcels a single int id. writeToParcel and the Parcel constructor are the only write and read;
 * there is no readFromParcel.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartNewCourseDetailActivity  implements Parcelable {
    public static final String ACTION = "com.calvoria.course.NewCourseDetailActivity";
    public int id;

    /**
     * The only value constructor. The id is stored unchanged, so 0 or negative values are
     * parcelled as they are.
     */
    public StartNewCourseDetailActivity(int id){
        this.id= id;
    }

    public StartNewCourseDetailActivity(Parcel in) {
        // The single read, matching the single writeInt.
        id = in.readInt();
    }

    public static final Creator<StartNewCourseDetailActivity> CREATOR = new Creator<StartNewCourseDetailActivity>() {
        @Override
        public StartNewCourseDetailActivity createFromParcel(Parcel in) {
            return new StartNewCourseDetailActivity(in);
        }

        @Override
        public StartNewCourseDetailActivity[] newArray(int size) {
            return new StartNewCourseDetailActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sole write, paired with the one read in the Parcel constructor.
        dest.writeInt(id);
    }
}
