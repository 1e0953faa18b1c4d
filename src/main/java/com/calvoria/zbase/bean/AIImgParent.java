/*
 * Groups an is_deal int with a list of AIImgBean entries and sends both through a Parcel. The int
 * goes first and the list second, and each list element is written and rebuilt through AIImgBean's
 * own Parcelable code and CREATOR.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AIImgParent implements Parcelable {
    public int is_deal;
    public List<AIImgBean> img_list;

    public AIImgParent(int is_deal, List<AIImgBean> img_list) {
        this.is_deal = is_deal;
        this.img_list = img_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_deal);
        // A null list is written as a count of -1 and comes back null from createTypedArrayList,
        // while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.img_list);
    }

    public void readFromParcel(Parcel source) {
        this.is_deal = source.readInt();
        this.img_list = source.createTypedArrayList(AIImgBean.CREATOR);
    }

    public AIImgParent(Parcel in) {
        this.is_deal = in.readInt();
        this.img_list = in.createTypedArrayList(AIImgBean.CREATOR);
    }

    public static final Creator<AIImgParent> CREATOR = new Creator<AIImgParent>() {
        @Override
        public AIImgParent createFromParcel(Parcel source) {
            return new AIImgParent(source);
        }

        @Override
        public AIImgParent[] newArray(int size) {
            return new AIImgParent[size];
        }
    };
}
