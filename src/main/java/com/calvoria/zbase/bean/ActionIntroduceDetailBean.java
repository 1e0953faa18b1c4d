/*
 * Holds an id, an intro text, an intro_type_id and a motion_id, and moves them through an Android
 * Parcel. writeToParcel sends them in that order and the Parcel constructor reads the same
 * sequence, so the two must change together. CREATOR builds instances through that constructor.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe：
 * 训练介绍
 */
public class ActionIntroduceDetailBean implements Parcelable {
    public int id;
    public String intro;
    public int intro_type_id;
    //训练id
    public int motion_id;

    /**
     * All ints start at 0 and intro at null, and they are written that way if nothing is set.
     */
    public ActionIntroduceDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string sits between two ints, so the readers must call readInt, readString, readInt,
        // readInt in exactly this order.
        dest.writeInt(this.id);
        dest.writeString(this.intro);
        dest.writeInt(this.intro_type_id);
        dest.writeInt(this.motion_id);
    }


    public ActionIntroduceDetailBean(Parcel in) {
        this.id = in.readInt();
        this.intro = in.readString();
        this.intro_type_id = in.readInt();
        this.motion_id = in.readInt();
    }

    public static final Creator<ActionIntroduceDetailBean> CREATOR = new Creator<ActionIntroduceDetailBean>() {
        @Override
        public ActionIntroduceDetailBean createFromParcel(Parcel source) {
            return new ActionIntroduceDetailBean(source);
        }

        @Override
        public ActionIntroduceDetailBean[] newArray(int size) {
            return new ActionIntroduceDetailBean[size];
        }
    };
}
