/*
 * Holds one action introduction entry (id, name, sort key, type and a list of detail beans) and
 * carries it across Android Parcel boundaries. The Parcel constructor reads the fields in the
 * order writeToParcel writes them: id, name, sort_key, type, then the typed detail list. The two
 * methods must change together.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActionIntroduceListBean implements Parcelable {
    public int id;
    public String name;//动作名称
    public int sort_key;
    public int type;
    public List<ActionIntroduceDetailBean> intro_detail;

    public ActionIntroduceListBean(){}
    public ActionIntroduceListBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        sort_key = in.readInt();
        type = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so
        // intro_detail can come back null rather than empty.
        intro_detail = in.createTypedArrayList(ActionIntroduceDetailBean.CREATOR);
    }

    public static final Creator<ActionIntroduceListBean> CREATOR = new Creator<ActionIntroduceListBean>() {
        @Override
        public ActionIntroduceListBean createFromParcel(Parcel in) {
            return new ActionIntroduceListBean(in);
        }

        @Override
        public ActionIntroduceListBean[] newArray(int size) {
            return new ActionIntroduceListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(sort_key);
        dest.writeInt(type);
        dest.writeTypedList(intro_detail);
    }
}
