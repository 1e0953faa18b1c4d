/*
 * Holds a name and a list of text lines, marks itself as a BaseBean, and is Parcelable. The name
 * is written first and the list second with writeStringList, and the Parcel constructor reads them
 * back in that order through createStringArrayList.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

import java.util.List;

/**
 * @Describe：
 * 训练简介
 */
public class AITrainIntroBean implements BaseBean, Parcelable {
    //标题
    public String name;
    //内容
    public List<String> list;

    public AITrainIntroBean(String name, List<String> list) {
        this.name = name;
        this.list = list;
    }

    public AITrainIntroBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null list is written as a count of -1 and read back as null, while an empty list
        // returns as an empty ArrayList.
        dest.writeStringList(this.list);
    }


    public AITrainIntroBean(Parcel in) {
        this.name = in.readString();
        this.list = in.createStringArrayList();
    }

    public static final Creator<AITrainIntroBean> CREATOR = new Creator<AITrainIntroBean>() {
        @Override
        public AITrainIntroBean createFromParcel(Parcel source) {
            return new AITrainIntroBean(source);
        }

        @Override
        public AITrainIntroBean[] newArray(int size) {
            return new AITrainIntroBean[size];
        }
    };
}
