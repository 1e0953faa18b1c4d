/*
 * Carries an image URL and a selection flag through Android Parcels. writeToParcel writes the flag
 * as one byte and then the URL. The Parcel constructor and readFromParcel both read them back in
 * that same order.
 */
package com.calvoria.run.datashare.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PunchClockImgBean implements Parcelable {
    public boolean selected ;
    public String url ;

    public PunchClockImgBean(String url){
        this.url = url ;
    }

    /**
     * Refills an existing instance; the read order must stay byte then string to match
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        selected = in.readByte() != 0;
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PunchClockImgBean() {
    }

    public PunchClockImgBean(Parcel in) {
        selected = in.readByte() != 0;
        url = in.readString();
    }

    public static final Creator<PunchClockImgBean> CREATOR = new Creator<PunchClockImgBean>() {
        @Override
        public PunchClockImgBean createFromParcel(Parcel in) {
            return new PunchClockImgBean(in);
        }

        @Override
        public PunchClockImgBean[] newArray(int size) {
            return new PunchClockImgBean[size];
        }
    };
}
