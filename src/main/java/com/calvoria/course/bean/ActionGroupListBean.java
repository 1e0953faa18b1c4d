/*
 * Parcelable group of actions inside a curriculum: its id, name, curriculum link, delete flag and
 * the ordered motion_list of ActionListBean. writeToParcel and the Parcel constructor must keep
 * the same field order, because a Parcel is read by position.
 */
package com.calvoria.course.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.ActionListBean;

import java.util.ArrayList;
import java.util.List;

public class ActionGroupListBean implements Parcelable {


    public int id;
    public String name;
    public int curriculum_id;
    public int is_delete;
    public List<ActionListBean> motion_list;

    public ActionGroupListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.curriculum_id);
        dest.writeInt(this.is_delete);
        // writeList writes each element generically. The reading side therefore supplies
        // ActionListBean's class loader to rebuild the elements.
        dest.writeList(this.motion_list);
    }

    public ActionGroupListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.curriculum_id = in.readInt();
        this.is_delete = in.readInt();
        // readList fills an existing list instead of creating one, so an empty ArrayList is
        // created first.
        this.motion_list = new ArrayList<ActionListBean>();
        in.readList(this.motion_list, ActionListBean.class.getClassLoader());
    }

    /**
     * Parcel uses this static CREATOR to rebuild instances and arrays of this type.
     */
    public static final Creator<ActionGroupListBean> CREATOR = new Creator<ActionGroupListBean>() {
        @Override
        public ActionGroupListBean createFromParcel(Parcel source) {
            return new ActionGroupListBean(source);
        }

        @Override
        public ActionGroupListBean[] newArray(int size) {
            return new ActionGroupListBean[size];
        }
    };
}
