/*
 * Carries a mode number and an optional task bean as a Parcelable, with an ACTION string naming an
 * activity class path. The mode int goes first and the nested bean second, written through
 * writeParcelable and read with readParcelable.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.RunGroupTaskBean;

/**
 * 首页  写动态
 */
public class StartRunGroupNewsActivity implements Parcelable {
    // 0 发段落，1  编辑、2  转发
    public int from;
    // 转发内容
    public RunGroupTaskBean mRunGroupTaskBean;
    public static final String ACTION = "com.calvoria.rungroup.rungroupmain.main.RunGroupNewsActivity";

    public StartRunGroupNewsActivity(int from, RunGroupTaskBean runGroupTaskBean) {
        this.from = from;
        mRunGroupTaskBean = runGroupTaskBean;
    }

    public StartRunGroupNewsActivity(Parcel in) {
        from = in.readInt();
        // Uses the class loader of RunGroupTaskBean so the nested Parcelable's class can be found
        // while unmarshalling; a null bean written by writeParcelable reads back as null.
        mRunGroupTaskBean = in.readParcelable(RunGroupTaskBean.class.getClassLoader());
    }

    public static final Creator<StartRunGroupNewsActivity> CREATOR = new Creator<StartRunGroupNewsActivity>() {
        @Override
        public StartRunGroupNewsActivity createFromParcel(Parcel in) {
            return new StartRunGroupNewsActivity(in);
        }

        @Override
        public StartRunGroupNewsActivity[] newArray(int size) {
            return new StartRunGroupNewsActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(from);
        dest.writeParcelable(mRunGroupTaskBean, flags);
    }

}
