/*
 * Parcelable holder for a token, a type, a url, a colour, several ids and two flags, so it can
 * pass through an Android Parcel. writeToParcel writes twelve fields in a fixed order, and both
 * the Parcel constructor and readFromParcel read them back in that same order, so a change to one
 * must be made in all three. imPushBean, closeAd and lastDay are not part of the parcel, so a copy
 * rebuilt from a parcel has them at null or zero.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WXToApp implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances; it hands each parcel to the
     * Parcel constructor.
     */
    public static final Creator<WXToApp> CREATOR = new Creator<WXToApp>() {
        @Override
        public WXToApp createFromParcel(Parcel in) {
            return new WXToApp(in);
        }

        @Override
        public WXToApp[] newArray(int size) {
            return new WXToApp[size];
        }
    };
    public String token;
    public int type;
    public String url;
    public String bg_color;
    public int id;
    public int ai_id;
    public int group_num;
    public boolean isYuanDiPao;
    public boolean isAiVideo;

    public IMPushBean imPushBean;

    public int closeAd;

    public int club_id;
    public int user_id;
    public int company_id;

    public int lastDay;

    public WXToApp() {
    }

    public WXToApp(Parcel in) {
        token = in.readString();
        type = in.readInt();
        url = in.readString();
        bg_color = in.readString();
        id = in.readInt();
        ai_id = in.readInt();
        group_num = in.readInt();
        // Booleans travel as one byte, written as 1 or 0; on reading, any non-zero byte counts as
        // true.
        isYuanDiPao = in.readByte() != 0;
        isAiVideo = in.readByte() != 0;
        club_id = in.readInt();
        user_id = in.readInt();
        company_id = in.readInt();
    }

    /**
     * Refills an existing instance in the same order as the constructor; fields outside the parcel
     * keep their current values.
     */
    public void readFromParcel(Parcel in) {
        token = in.readString();
        type = in.readInt();
        url = in.readString();
        bg_color = in.readString();
        id = in.readInt();
        ai_id = in.readInt();
        group_num = in.readInt();
        isYuanDiPao = in.readByte() != 0;
        isAiVideo = in.readByte() != 0;
        club_id = in.readInt();
        user_id = in.readInt();
        company_id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(bg_color);
        dest.writeInt(id);
        dest.writeInt(ai_id);
        dest.writeInt(group_num);
        dest.writeByte((byte) (isYuanDiPao ? 1 : 0));
        dest.writeByte((byte) (isAiVideo ? 1 : 0));
        dest.writeInt(club_id);
        dest.writeInt(user_id);
        dest.writeInt(company_id);
    }
}
