package com.calvoria.zbase.bean.runmedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

/**
 * Parcelable entry holding an image string, a url string and an int tag_id. writeToParcel and the
 * Parcel constructor use the same order (img, url, tag_id), which must stay matched or values land
 * in the wrong fields.
 */
public class StopBean implements BaseBean, Parcelable {

    public String img;
    public String url;
    public int tag_id;


    public StopBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.url);
        dest.writeInt(this.tag_id);
    }

    public StopBean(Parcel in) {
        this.img = in.readString();
        this.url = in.readString();
        this.tag_id = in.readInt();
    }

    public static final Parcelable.Creator<StopBean> CREATOR = new Parcelable.Creator<StopBean>() {
        @Override
        public StopBean createFromParcel(Parcel source) {
            return new StopBean(source);
        }

        @Override
        public StopBean[] newArray(int size) {
            return new StopBean[size];
        }
    };
}
