/*
 * Describes one download as an int type, a source url and a local path, and makes it Parcelable.
 * The three-argument constructor fills all the fields, while the no-arg constructor leaves type at
 * 0 and both Strings null.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownLoadResourcesBean implements Parcelable {
    public int type;
    public String url;
    public String path;

    public DownLoadResourcesBean(int type, String url, String path) {
        this.type = type;
        this.url = url;
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.path);
    }

    public DownLoadResourcesBean() {
    }

    /**
     * Reads type, url and path in the same order that writeToParcel writes them, so any change has
     * to be made on both sides.
     */
    public DownLoadResourcesBean(Parcel in) {
        this.type = in.readInt();
        this.url = in.readString();
        this.path = in.readString();
    }

    public static final Parcelable.Creator<DownLoadResourcesBean> CREATOR = new Parcelable.Creator<DownLoadResourcesBean>() {
        @Override
        public DownLoadResourcesBean createFromParcel(Parcel source) {
            return new DownLoadResourcesBean(source);
        }

        @Override
        public DownLoadResourcesBean[] newArray(int size) {
            return new DownLoadResourcesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
