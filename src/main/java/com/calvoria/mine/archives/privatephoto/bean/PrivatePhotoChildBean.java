/*
 * Holds one photo record and can be passed between Android components as a Parcelable. created
 * holds a count of seconds as text; both date methods parse it, multiply by 1000 to get
 * milliseconds and format it in the default time zone. The parcel write and both read paths handle
 * the fields in the same order, with selected stored as a single byte.
 */
package com.calvoria.mine.archives.privatephoto.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrivatePhotoChildBean implements BaseBean, Parcelable {
    /**
     * id : 0
     * userid : string
     * url : string
     * created : string
     * is_delete : string
     */

    public int id;
    public String userid;
    public String url;
    public String created;
    public String is_delete;
    /**
     * UI selection flag; it also goes through the parcel, so a copy keeps its checked state.
     */
    public boolean selected;



    /**
     * 获取日期
     */
    public String getDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        // Throws NumberFormatException when created is null or not a whole number. Example:
        // "86400" becomes 86400000 ms, one day after the epoch.
        Date date = new Date(Long.parseLong(created) * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取日期
     */
    public String getDate2() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(Long.parseLong(created) * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * Must read in exactly the order writeToParcel writes; it repeats the reads done by the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        userid = in.readString();
        url = in.readString();
        created = in.readString();
        is_delete = in.readString();
        selected = in.readByte() != 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userid);
        dest.writeString(url);
        dest.writeString(created);
        dest.writeString(is_delete);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a parcel, through the Parcel constructor below.
     */
    public static final Creator<PrivatePhotoChildBean> CREATOR = new Creator<PrivatePhotoChildBean>() {
        public PrivatePhotoChildBean createFromParcel(Parcel in) {
            return new PrivatePhotoChildBean(in);
        }

        public PrivatePhotoChildBean[] newArray(int size) {
            return new PrivatePhotoChildBean[size];
        }
    };

    /**
     * Read order must match writeToParcel, or later fields receive the wrong values.
     */
    public PrivatePhotoChildBean(Parcel in) {
        id = in.readInt();
        userid = in.readString();
        url = in.readString();
        created = in.readString();
        is_delete = in.readString();
        selected = in.readByte() != 0;
    }

    public PrivatePhotoChildBean() {
    }
}
