package com.calvoria.zbase.bean.runmedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable bundle of one VideoBean and a list of AudioBean entries. writeToParcel and the Parcel
 * constructor handle them in the same order, video first and then the list.
 */
public class RunMediaData implements BaseBean, Parcelable {
    public VideoBean video;
    public List<AudioBean> audio;

    public RunMediaData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.video, flags);
        dest.writeList(this.audio);
    }

    public RunMediaData(Parcel in) {
        // The VideoBean class loader is passed so the Parcel can locate that class's CREATOR.
        this.video = in.readParcelable(VideoBean.class.getClassLoader());
        // The list is created before readList fills it, so audio is non-null after reading from a
        // Parcel.
        this.audio = new ArrayList<AudioBean>();
        in.readList(this.audio, AudioBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RunMediaData> CREATOR = new Parcelable.Creator<RunMediaData>() {
        @Override
        public RunMediaData createFromParcel(Parcel source) {
            return new RunMediaData(source);
        }

        @Override
        public RunMediaData[] newArray(int size) {
            return new RunMediaData[size];
        }
    };
}
