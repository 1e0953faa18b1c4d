/*
 * Plain data record for one album picture, holding a thumbnail path, a full-size path, a file name
 * and a timestamp in seconds; it can be passed between Android components as a Parcelable and
 * formats its timestamp as a Chinese year-month-day label.
 */
package com.calvoria.mine.archives.timealbum.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlbumImage  implements BaseBean, Parcelable {

    /**缩略图路径*/
    public String thumbPath;
    /**原图路径*/
    public String filePath;
    /**文件名称*/
    public String fileName;
    /**时间*/
    public long time;
   public AlbumImage(){}

    //时间戳是秒
    public String getDate() {
        // A new formatter is built on each call, so nothing is shared between threads; it uses the
        // device's default time zone.
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日");
        // Seconds become milliseconds here, so 1700000000 becomes 1700000000000L; the L keeps
        // large values from overflowing int arithmetic.
        return sdr.format(new Date(this.time * 1000L));
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (time, thumbPath, filePath, fileName) must match the read order in the
        // Parcel constructor, or the fields come back swapped.
        dest.writeLong(this.time);
        dest.writeString(this.thumbPath);
        dest.writeString(this.filePath);
        dest.writeString(this.fileName);
    }

    public AlbumImage(Parcel in) {
        this.time = in.readLong();
        this.thumbPath = in.readString();
        this.filePath = in.readString();
        this.fileName = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AlbumImage> CREATOR = new Creator<AlbumImage>() {
        @Override
        public AlbumImage createFromParcel(Parcel source) {
            return new AlbumImage(source);
        }

        @Override
        public AlbumImage[] newArray(int size) {
            return new AlbumImage[size];
        }
    };
}
