/*
 * Wraps a list of venue categories so it can pass through an Android Parcel. The outer bean writes
 * the whole list with writeTypedList. Its Parcel constructor and readFromParcel both rebuild that
 * list through VenuesCatListDTO.CREATOR, which reads each entry's two strings in the order
 * writeToParcel wrote them.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QYDinfoBean implements Parcelable {

    public List<VenuesCatListDTO> venues_cat_list;   //场馆列表


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance by replacing the list with one freshly built from the parcel,
     * using the same layout as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.venues_cat_list = source.createTypedArrayList(VenuesCatListDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel, so any reader must use
        // VenuesCatListDTO.CREATOR to match the layout.
        dest.writeTypedList(this.venues_cat_list);
    }


    public QYDinfoBean() {
    }

    public QYDinfoBean(Parcel in) {
        this.venues_cat_list = in.createTypedArrayList(VenuesCatListDTO.CREATOR);
    }

    /**
     * The platform uses this to rebuild instances, and arrays of them, when the bean is read back
     * from a Parcel.
     */
    public static final Creator<QYDinfoBean> CREATOR = new Creator<QYDinfoBean>() {
        @Override
        public QYDinfoBean createFromParcel(Parcel source) {
            return new QYDinfoBean(source);
        }

        @Override
        public QYDinfoBean[] newArray(int size) {
            return new QYDinfoBean[size];
        }
    };


    public static class VenuesCatListDTO implements Parcelable {
        public String cat_id;  //场馆id
        public String cat_name;  //场馆名称


        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            // Reads follow the write order, id first and then name. Swapping the order on either
            // side would swap the two values when the object is restored.
            this.cat_id = source.readString();
            this.cat_name = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cat_id);
            dest.writeString(this.cat_name);
        }


        public VenuesCatListDTO() {
        }

        public VenuesCatListDTO(Parcel in) {
            this.cat_id = in.readString();
            this.cat_name = in.readString();
        }

        public static final Creator<VenuesCatListDTO> CREATOR = new Creator<VenuesCatListDTO>() {
            @Override
            public VenuesCatListDTO createFromParcel(Parcel source) {
                return new VenuesCatListDTO(source);
            }

            @Override
            public VenuesCatListDTO[] newArray(int size) {
                return new VenuesCatListDTO[size];
            }
        };
    }
}
