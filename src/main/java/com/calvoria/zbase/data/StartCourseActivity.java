/*
 * Carries either a Video with a type or a ListBean across a parcel, paired with an ACTION
 * constant. Each constructor fills only its own fields and leaves the rest null or 0.
 * writeToParcel always writes all three slots, nested Parcelables first, and the Parcel
 * constructor reads them back in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.HomePageVideoListBean;
import com.calvoria.zbase.bean.Video;

/**
 * 课程详情跳转类
 */
public class StartCourseActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.find.course.CourseActivity";
    public Video video;//视频数据
    public HomePageVideoListBean.ListBean data;//轮播图数据
    /**
     * Set only by the Video constructor. Otherwise it stays 0.
     */
    public int type;

    /**
     * Leaves data null, and the null data still takes its slot in the parcel.
     */
    public StartCourseActivity(Video video, int type) {
        this.video = video;
        this.type = type;
    }

    /**
     * Leaves video null and type 0. Both still take their slots when written.
     */
    public StartCourseActivity(HomePageVideoListBean.ListBean data) {
        this.data = data;
    }

    /**
     * Each nested object is loaded with its own class's loader, and a slot written as null reads
     * back as null.
     */
    public StartCourseActivity(Parcel in) {
        video = in.readParcelable(Video.class.getClassLoader());
        data = in.readParcelable(HomePageVideoListBean.ListBean.class.getClassLoader());
        type = in.readInt();
    }

    public static final Creator<StartCourseActivity> CREATOR = new Creator<StartCourseActivity>() {
        @Override
        public StartCourseActivity createFromParcel(Parcel in) {
            return new StartCourseActivity(in);
        }

        @Override
        public StartCourseActivity[] newArray(int size) {
            return new StartCourseActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records a null value as a null marker, so output from either constructor
     * round-trips with the same field layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(video, flags);
        dest.writeParcelable(data, flags);
        dest.writeInt(type);
    }


}
