/*
 * Carries a share content id and a type between components as a Parcelable, next to an ACTION
 * string naming an activity class path. writeToParcel and the Parcel constructor must keep the
 * same order, cid then type, or the two values swap on the way back.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 开始跑步 跑友列表Activity
 */
public class StartRunFriendlistActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.home.train.runfirendlist.RunFriendListActivity";
    // 分享内容ID
    public int cid;
    // 类型
    public int type;

    public StartRunFriendlistActivity(int cid, int type) {
        this.cid = cid;
        this.type = type;
    }

    /**
     * With no arguments both ints stay 0, and that 0 is written to the parcel like any other
     * value.
     */
    public StartRunFriendlistActivity() {
    }

    public StartRunFriendlistActivity(Parcel in) {
        cid = in.readInt();
        type = in.readInt();
    }

    public static final Creator<StartRunFriendlistActivity> CREATOR = new Creator<StartRunFriendlistActivity>() {
        @Override
        public StartRunFriendlistActivity createFromParcel(Parcel in) {
            return new StartRunFriendlistActivity(in);
        }

        @Override
        public StartRunFriendlistActivity[] newArray(int size) {
            return new StartRunFriendlistActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(cid);
        parcel.writeInt(type);
    }

}
