/*
 * Represents one department as a tree node whose children list holds nested departments of the
 * same type, so a whole subtree travels through one Parcel. writeToParcel writes the children with
 * writeTypedList, and the Parcel constructor rebuilds them with createTypedArrayList and this
 * class's own CREATOR, which calls the same constructor for each child. Two booleans are packed as
 * single bytes and read back as non-zero tests. The two sides must keep the same thirteen-value
 * order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CompanyDepartmentBean implements Parcelable {
    /**
     * Declared first but parcelled after the children list, between total's group and the boolean
     * bytes.
     */
    public String parent_department_name;

    public int id;
    public String name;//部门名称
    public int level;//部门等级
    public String parent;//上级部门名称
    public int pid;//上级部门id
    public int uid;//此部门负责人id
    public int total;//此部门人数 包含 下级部门
    /**
     * Starts as an empty list, so children can be added without a null check; unparcelling
     * replaces it with the list read from the Parcel.
     */
    public ArrayList<CompanyDepartmentBean> children = new ArrayList<>();

    public boolean selected;
    public boolean localDepSort;
    public int is_upper_limit;
    public int upper_limit_people;


    /**
     * Leaves the scalar fields null, 0 or false; children is still the empty list from its
     * initializer.
     */
    public CompanyDepartmentBean() {
        super();
    }

    //Parcelable接口一个方法
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.level);
        dest.writeString(this.parent);
        dest.writeInt(this.pid);
        dest.writeInt(this.uid);
        dest.writeInt(this.total);
        // Each child is flattened in turn, including its own children, so a deeper tree means
        // deeper nested writes at this one position.
        dest.writeTypedList(this.children);
        dest.writeString(this.parent_department_name);
        // true becomes byte 1 and false byte 0; the reader takes any non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.localDepSort ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_upper_limit);
        dest.writeInt(this.upper_limit_people);
    }

    public CompanyDepartmentBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.level = in.readInt();
        this.parent = in.readString();
        this.pid = in.readInt();
        this.uid = in.readInt();
        this.total = in.readInt();
        // Passing this class's own CREATOR makes each child go through this constructor, which
        // recurses down the tree until a node's list is empty.
        this.children = in.createTypedArrayList(CompanyDepartmentBean.CREATOR);
        this.parent_department_name = in.readString();
        this.selected = in.readByte() != 0;
        this.localDepSort = in.readByte() != 0;
        this.is_upper_limit = in.readInt();
        this.upper_limit_people = in.readInt();
    }

    public static final Parcelable.Creator<CompanyDepartmentBean> CREATOR = new Parcelable.Creator<CompanyDepartmentBean>() {
        @Override
        public CompanyDepartmentBean createFromParcel(Parcel source) {
            return new CompanyDepartmentBean(source);
        }

        @Override
        public CompanyDepartmentBean[] newArray(int size) {
            return new CompanyDepartmentBean[size];
        }
    };
}
