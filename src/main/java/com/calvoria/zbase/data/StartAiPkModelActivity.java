/*
 * Carries ai_id, group_num and two boolean flags through an Android Parcel with the ACTION name
 * string. Three constructors let callers leave out group_num, or group_num and both flags, which
 * then stay at their defaults of 0 and false. writeToParcel and the Parcel constructor behind
 * CREATOR share the order ai_id, group_num, isYuanDiPao, isAiVideo.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAiPkModelActivity implements Parcelable {
    public static final String ACTION = "com.calvoria.ai.AiPkModelActivity";
    public int ai_id;
    public int group_num;  //组数
    public boolean isYuanDiPao;  //原地跑
    public boolean isAiVideo;    //视频课程

    public StartAiPkModelActivity(int ai_id, int group_num , boolean isYuanDiPao  , boolean isAiVideo) {
        this.ai_id = ai_id;
        this.group_num = group_num;
        this.isYuanDiPao = isYuanDiPao;
        this.isAiVideo = isAiVideo;
    }

    public StartAiPkModelActivity(int ai_id , boolean isYuanDiPao  , boolean isAiVideo) {
        this.ai_id = ai_id;
        this.isYuanDiPao = isYuanDiPao;
        this.isAiVideo = isAiVideo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ai_id);
        dest.writeInt(group_num);
        // Each flag is stored as a single byte, 1 for true and 0 for false; the reader turns any
        // non-zero byte back into true.
        dest.writeByte((byte) (isYuanDiPao ? 1 : 0));
        dest.writeByte((byte) (isAiVideo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StartAiPkModelActivity(int ai_id) {
        this.ai_id = ai_id;
    }

    public StartAiPkModelActivity(Parcel in) {
        ai_id = in.readInt();
        group_num = in.readInt();
        isYuanDiPao = in.readByte() != 0;
        isAiVideo = in.readByte() != 0;
    }

    public static final Creator<StartAiPkModelActivity> CREATOR = new Creator<StartAiPkModelActivity>() {
        @Override
        public StartAiPkModelActivity createFromParcel(Parcel in) {
            return new StartAiPkModelActivity(in);
        }

        @Override
        public StartAiPkModelActivity[] newArray(int size) {
            return new StartAiPkModelActivity[size];
        }
    };
}
