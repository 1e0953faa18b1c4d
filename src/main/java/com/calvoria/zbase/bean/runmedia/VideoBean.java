package com.calvoria.zbase.bean.runmedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

/**
 * Parcelable grouping three StopBean entries: start, mid and end. Each is written as a nested
 * parcelable and read back with StopBean's class loader. writeParcelable records null for a
 * missing entry, and readParcelable returns null for it.
 */
public class VideoBean implements BaseBean, Parcelable {
    public StopBean start;
    public StopBean mid;
    public StopBean end;

    public VideoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.start, flags);
        dest.writeParcelable(this.mid, flags);
        dest.writeParcelable(this.end, flags);
    }

    public VideoBean(Parcel in) {
        // The read order must match writeToParcel: start, mid, end.
        this.start = in.readParcelable(StopBean.class.getClassLoader());
        this.mid = in.readParcelable(StopBean.class.getClassLoader());
        this.end = in.readParcelable(StopBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
