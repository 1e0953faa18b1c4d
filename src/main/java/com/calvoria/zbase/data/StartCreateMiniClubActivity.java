/*
 * Parcelable carrying a clubType int and a nested MiniClubInfoBean, paired with an ACTION
 * constant. The int is written before the nested object, and both the Parcel constructor and
 * readFromParcel read them back in that order.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.MiniClubInfoBean;

/**
 * 创建俱乐部Activity跳转类
 */
public class StartCreateMiniClubActivity implements Parcelable{

    public static final String ACTION = "com.calvoria.rungroup.miniclub.CreateMiniClubActivity";

    public int clubType;
    /**
     * May be null. A null bean is written as a null marker and read back as null.
     */
    public MiniClubInfoBean clubInfoBean;

    /**
     * Both values are stored as given, and no check is made on clubType or clubInfoBean.
     */
    public StartCreateMiniClubActivity(int clubType, MiniClubInfoBean clubInfoBean) {
        this.clubType = clubType;
        this.clubInfoBean = clubInfoBean;
    }

    /**
     * Refills an existing instance with the same two reads as the Parcel constructor, loading the
     * bean with its own class's loader.
     */
    public void readFromParcel(Parcel in){
        clubType = in.readInt();
        clubInfoBean = in.readParcelable(MiniClubInfoBean.class.getClassLoader());
    }

    /**
     * CREATOR's path. Its reads must match readFromParcel and writeToParcel exactly.
     */
    public StartCreateMiniClubActivity(Parcel in) {
        clubType = in.readInt();
        clubInfoBean = in.readParcelable(MiniClubInfoBean.class.getClassLoader());
    }

    public static final Creator<StartCreateMiniClubActivity> CREATOR = new Creator<StartCreateMiniClubActivity>() {
        @Override
        public StartCreateMiniClubActivity createFromParcel(Parcel in) {
            return new StartCreateMiniClubActivity(in);
        }

        @Override
        public StartCreateMiniClubActivity[] newArray(int size) {
            return new StartCreateMiniClubActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes clubType first, then the nested bean with the caller's flags passed through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(clubType);
        dest.writeParcelable(clubInfoBean,flags);
    }
}
