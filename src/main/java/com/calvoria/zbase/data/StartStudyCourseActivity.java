/*
 * Carries either a Video with a type and current position, or a single ListBean. Each constructor
 * fills one of these two shapes and leaves the other's fields null or 0. writeToParcel always
 * writes both beans and then both ints, and the Parcel constructor reads them in the same order.
 * The unused bean therefore crosses as null.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.HomePageVideoListBean;
import com.calvoria.zbase.bean.Video;

/**
 * StartStudyCourseActivity
 */

public class StartStudyCourseActivity implements Parcelable {
    public static final String ACTION="com.calvoria.find.course.StudyCourseActivity";

    public Video video;
    public int type;
    public int current;
    public HomePageVideoListBean.ListBean data;

    public StartStudyCourseActivity(Video video, int type, int current) {
        this.video = video;
        this.type = type;
        this.current = current;
    }

    /**
     * Leaves video null and both type and current at 0.
     */
    public StartStudyCourseActivity(HomePageVideoListBean.ListBean data) {
        this.data = data;
    }

    public static final Creator<StartStudyCourseActivity> CREATOR = new Creator<StartStudyCourseActivity>() {
        @Override
        public StartStudyCourseActivity createFromParcel(Parcel source) {
            return new StartStudyCourseActivity(source);
        }

        @Override
        public StartStudyCourseActivity[] newArray(int size) {
            return new StartStudyCourseActivity[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Beans first, then ints, and the reader depends on this exact sequence. writeParcelable
        // accepts null, which is how the unset bean is carried.
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.type);
        dest.writeInt(this.current);
    }



    public StartStudyCourseActivity(Parcel in) {
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.data = in.readParcelable(HomePageVideoListBean.ListBean.class.getClassLoader());
        this.type = in.readInt();
        this.current = in.readInt();
    }
}
