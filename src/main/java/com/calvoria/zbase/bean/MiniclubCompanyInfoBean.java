/*
 * Holds a company's id, name and logo URL as a Parcelable. writeToParcel writes id, company_name
 * and logo_url, and the Parcel constructor and readFromParcel read them back in that same order.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniclubCompanyInfoBean implements Parcelable {
    public int id;
    public String company_name;
    public String logo_url;

    /**
     * Overwrites this instance's fields from a Parcel positioned at data written by writeToParcel.
     * It duplicates the constructor, so the two must change together.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.company_name = source.readString();
        this.logo_url = source.readString();
    }

    public MiniclubCompanyInfoBean() {
    }

    public MiniclubCompanyInfoBean(Parcel in) {
        this.id = in.readInt();
        this.company_name = in.readString();
        this.logo_url = in.readString();
    }

    public static final Parcelable.Creator<MiniclubCompanyInfoBean> CREATOR = new Parcelable.Creator<MiniclubCompanyInfoBean>() {
        @Override
        public MiniclubCompanyInfoBean createFromParcel(Parcel source) {
            return new MiniclubCompanyInfoBean(source);
        }

        @Override
        public MiniclubCompanyInfoBean[] newArray(int size) {
            return new MiniclubCompanyInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null; Parcel writes a null marker for it, and readString returns
        // null on the way back.
        dest.writeInt(this.id);
        dest.writeString(this.company_name);
        dest.writeString(this.logo_url);
    }
}
