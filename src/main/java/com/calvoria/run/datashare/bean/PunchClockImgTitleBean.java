/*
 * Pairs a tab title with its list of image entries and moves both through a Parcel. writeToParcel
 * writes the title and then the list with writeTypedList. The Parcel constructor and
 * readFromParcel read them in the same order, rebuilding the list as an ArrayList through
 * ImgListBean.CREATOR.
 */
package com.calvoria.run.datashare.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PunchClockImgTitleBean implements Parcelable {
    public String title;
    public List<PunchClockShareBean.Platforms.ImgListBean> urls;

    public PunchClockImgTitleBean(String title, List<PunchClockShareBean.Platforms.ImgListBean> urls) {
        this.title = title;
        this.urls = urls;
    }

    public void readFromParcel(Parcel in) {
        title = in.readString();
        urls = in.createTypedArrayList(PunchClockShareBean.Platforms.ImgListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A null list is written as a -1 length, which createTypedArrayList turns back into null.
        dest.writeTypedList(urls);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PunchClockImgTitleBean(Parcel in) {
        title = in.readString();
        urls = in.createTypedArrayList(PunchClockShareBean.Platforms.ImgListBean.CREATOR);
    }

    public static final Creator<PunchClockImgTitleBean> CREATOR = new Creator<PunchClockImgTitleBean>() {
        @Override
        public PunchClockImgTitleBean createFromParcel(Parcel in) {
            return new PunchClockImgTitleBean(in);
        }

        @Override
        public PunchClockImgTitleBean[] newArray(int size) {
            return new PunchClockImgTitleBean[size];
        }
    };
}
