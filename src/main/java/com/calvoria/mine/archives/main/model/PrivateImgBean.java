/*
 * Models a page of private photos: a total count and a list of entries. Each entry keeps id, uid,
 * url, create_time and is_delete as strings. An entry can be sent through an Android Parcel,
 * written and read in the order id, uid, url, create_time, is_delete. The outer class is not
 * Parcelable.
 */
package com.calvoria.mine.archives.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.base.BaseBean;

import java.util.List;

public class PrivateImgBean implements BaseBean {

    /**
     * Count reported by the server; it is stored separately and is not derived from the list's
     * size.
     */
    private int total;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Every field is a string, including id, the deletion flag and the creation time, so no
     * numeric parsing happens here.
     */
    public static class ListBean implements Parcelable {

        private String create_time;
        private String id;
        private String is_delete;
        private String uid;
        private String url;


        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public String getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order differs from the declared field order; the Parcel constructor
            // follows this write order, not the declarations.
            parcel.writeString(id);
            parcel.writeString(uid);
            parcel.writeString(url);
            parcel.writeString(create_time);
            parcel.writeString(is_delete);
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel parcel) {
                return new ListBean(parcel);
            }

            @Override
            public ListBean[] newArray(int i) {
                return new ListBean[i];
            }
        };

        /**
         * Must mirror writeToParcel exactly; a null string written for any field is read back as
         * null.
         */
        public ListBean(Parcel parcel) {
            id = parcel.readString();
            uid = parcel.readString();
            url = parcel.readString();
            create_time = parcel.readString();
            is_delete = parcel.readString();
        }

        /**
         * Every field starts null until setters or a parser fill it.
         */
        public ListBean() {
        }
    }
}
