/*
 * Bundles an AiPkCreateRoomBean, a manager flag, a minute count, a list of AiPkTargetBean and
 * share_url so the group can pass through an Android Parcel. writeToParcel writes the five values
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The two must change together, or later values are read into the wrong fields.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AiPkRoomDatas implements Parcelable {
    public AiPkCreateRoomBean roomInfo;
    public boolean isManager;
    public int minute;
    public List<AiPkTargetBean> aiPkTargetList;
    public String share_url;

    public AiPkRoomDatas(AiPkCreateRoomBean roomInfo, boolean isManager, int minute, List<AiPkTargetBean> aiPkTargetList, String share_url) {
        this.roomInfo = roomInfo;
        this.isManager = isManager;
        this.minute = minute;
        this.aiPkTargetList = aiPkTargetList;
        this.share_url = share_url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.roomInfo, flags);
        // The boolean is stored as byte 1 for true and 0 for false; on the read side, any nonzero
        // byte counts as true.
        dest.writeByte(this.isManager ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minute);
        // Each AiPkTargetBean writes itself through its own writeToParcel, so the list's order and
        // content come back unchanged.
        dest.writeTypedList(this.aiPkTargetList);
        dest.writeString(this.share_url);
    }

    public AiPkRoomDatas() {
    }

    public AiPkRoomDatas(Parcel in) {
        this.roomInfo = in.readParcelable(AiPkCreateRoomBean.class.getClassLoader());
        this.isManager = in.readByte() != 0;
        this.minute = in.readInt();
        // createTypedArrayList needs AiPkTargetBean.CREATOR to rebuild the items; a list that was
        // written as null reads back as null.
        this.aiPkTargetList = in.createTypedArrayList(AiPkTargetBean.CREATOR);
        this.share_url = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR to rebuild the type from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AiPkRoomDatas> CREATOR = new Parcelable.Creator<AiPkRoomDatas>() {
        @Override
        public AiPkRoomDatas createFromParcel(Parcel source) {
            return new AiPkRoomDatas(source);
        }

        @Override
        public AiPkRoomDatas[] newArray(int size) {
            return new AiPkRoomDatas[size];
        }
    };
}
