/*
 * Holds one title entry with an id, a name and a unit string, and lets it travel through an
 * Android Parcel. writeToParcel and the Parcel constructor both use the order unit, id, name, and
 * the two must stay aligned.
 */
package com.calvoria.mine.archives.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

public class ArchiveTitleBean implements BaseBean, Parcelable {
    /**
     * 单位
     */
    private String unit = "";
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(unit);
        parcel.writeInt(id);
        parcel.writeString(name);
    }

    public static final Creator<ArchiveTitleBean> CREATOR = new Creator<ArchiveTitleBean>() {
        @Override
        public ArchiveTitleBean createFromParcel(Parcel parcel) {
            return new ArchiveTitleBean(parcel);
        }

        @Override
        public ArchiveTitleBean[] newArray(int i) {
            return new ArchiveTitleBean[i];
        }
    };

    public ArchiveTitleBean(Parcel parcel) {
        // Overwrites the empty-string default, so a null unit written to the parcel comes back as
        // null.
        unit = parcel.readString();
        id = parcel.readInt();
        name = parcel.readString();
    }

    /**
     * Leaves unit as the empty string and name null until setters or a parser fill them.
     */
    public ArchiveTitleBean() {
    }
}
