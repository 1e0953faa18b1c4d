/*
 * Holds a type code, labelled as AI score, standard count or PK event info, plus a number, score
 * and calorie value, and passes them between Android components as a Parcelable.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AiExtraBean implements Parcelable {

    //type 1.AI得分 2.标准模式计数 3.PK赛赛事信息
    public int type;
    //计数
    public int otherNumber;
    //得分
    public int otherScore;

    public int otherCalorie;

    public AiExtraBean() {
    }

    /**
     * Reads the four ints in the order writeToParcel writes them: type first, then otherNumber,
     * otherScore and otherCalorie.
     */
    public AiExtraBean(Parcel in) {
        type = in.readInt();
        otherNumber = in.readInt();
        otherScore = in.readInt();
        otherCalorie = in.readInt();
    }

    public static final Creator<AiExtraBean> CREATOR = new Creator<AiExtraBean>() {
        @Override
        public AiExtraBean createFromParcel(Parcel in) {
            return new AiExtraBean(in);
        }

        @Override
        public AiExtraBean[] newArray(int size) {
            return new AiExtraBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(otherNumber);
        dest.writeInt(otherScore);
        dest.writeInt(otherCalorie);
    }
}
