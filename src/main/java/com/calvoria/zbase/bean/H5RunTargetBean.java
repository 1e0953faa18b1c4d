/*
 * Carries a run type code and a target distance. It implements Parcelable so it can be passed
 * between Android components through a Parcel.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

/*{"type": "1", "targetDistance": "1"}*/
public class H5RunTargetBean implements Parcelable {
    public int type;//1 跑步测试 2打卡 3自定义
    public int targetDistance;

    public H5RunTargetBean(int type, int targetDistance) {
        this.type = type;
        this.targetDistance = targetDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type first, then targetDistance. The Parcel constructor must read them in this
        // same order, or the two values swap.
        dest.writeInt(this.type);
        dest.writeInt(this.targetDistance);
    }

    public H5RunTargetBean(Parcel in) {
        this.type = in.readInt();
        this.targetDistance = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<H5RunTargetBean> CREATOR = new Creator<H5RunTargetBean>() {
        @Override
        public H5RunTargetBean createFromParcel(Parcel source) {
            return new H5RunTargetBean(source);
        }

        @Override
        public H5RunTargetBean[] newArray(int size) {
            return new H5RunTargetBean[size];
        }
    };
}
