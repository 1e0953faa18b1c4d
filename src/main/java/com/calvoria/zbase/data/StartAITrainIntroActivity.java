/*
 * Parcelable launch argument for a training intro screen. It holds a course id, a reward type, a
 * value, a challenge kind, a running flag, and border and element ids. Each constructor fills a
 * different subset of fields and leaves the rest at their defaults. All seven fields are parcelled
 * every time.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartAITrainIntroActivity implements Parcelable {
    public int id;//课程id 原地爬山69  原地跑步70  踏板爬山71  踢臀炮89
    public int type = 3;//权益类型 1-AI体测报告，2-数据报告标准版 3-数据报告高级版 4-病征风险报告 5-挑战奖励
    public int value;// 1-数据报告标准版 2-数据报告高级版  3-病征风险报告
    public int challenge;// 挑战奖励  1-会员/自然堂  2-边框 3-宠物
    public boolean isYuanDiPao;// 是否原地跑步
    public int borderId;
    public int elementId;

    public StartAITrainIntroActivity(int id, int type, int value, int challenge,boolean isYuanDiPao) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.challenge = challenge;
        this.isYuanDiPao = isYuanDiPao;
    }

    /**
     * challenge and isYuanDiPao stay 0 and false here, and so do borderId and elementId.
     */
    public StartAITrainIntroActivity(int id, int type, int value) {
        this.id = id;
        this.type = type;
        this.value = value;
    }

    /**
     * challenge stays 0 and isYuanDiPao stays false here.
     */
    public StartAITrainIntroActivity(int id, int type, int value, int borderId, int elementId) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.borderId = borderId;
        this.elementId = elementId;
    }

    public static final String ACTION = "com.calvoria.ai.AITrainIntroActivity";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.value);
        dest.writeInt(this.challenge);
        // The flag is stored as a byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(this.isYuanDiPao ? (byte) 1 : (byte) 0);
        dest.writeInt(this.borderId);
        dest.writeInt(this.elementId);
    }

    /**
     * Leaves type at its default of 3 and every other field at 0 or false.
     */
    public StartAITrainIntroActivity() {
    }

    /**
     * Reads the seven fields in exactly the write order. Any mismatch would shift every later
     * value.
     */
    public StartAITrainIntroActivity(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.value = in.readInt();
        this.challenge = in.readInt();
        this.isYuanDiPao = in.readByte() != 0;
        this.borderId = in.readInt();
        this.elementId = in.readInt();
    }

    public static final Creator<StartAITrainIntroActivity> CREATOR = new Creator<StartAITrainIntroActivity>() {
        @Override
        public StartAITrainIntroActivity createFromParcel(Parcel source) {
            return new StartAITrainIntroActivity(source);
        }

        @Override
        public StartAITrainIntroActivity[] newArray(int size) {
            return new StartAITrainIntroActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
