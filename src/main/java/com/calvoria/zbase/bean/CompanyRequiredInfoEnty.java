/*
 * Holds one required-information item for a company (ids, a name, four int values and a content
 * string) and moves it through an Android Parcel. writeToParcel and the Parcel constructor share
 * one sequence of eight values: int, string, five ints, then a string. The content field is
 * written last even though it is declared apart from the others.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyRequiredInfoEnty  implements Parcelable {

    public int id;
    public String name;
    public int company_id;
    public int status;
    public int required;
    public int verification;
    /**
     * An int, so it is parcelled with writeInt like the other numeric fields.
     */
    public int created_at;


    public String content;


    /**
     * Leaves the ints 0 and name and content null.
     */
    public CompanyRequiredInfoEnty() {
        super();
    }

    //Parcelable接口一个方法
    public int describeContents() {
        return 0;
    }

    //Parcelable接口一个方法
    public void writeToParcel(Parcel parcel, int i) {

        // The write order is id, name, company_id, status, required, verification, created_at,
        // content; the Parcel constructor must read the same order.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(company_id);
        parcel.writeInt(status);
        parcel.writeInt(required);
        parcel.writeInt(verification);
        parcel.writeInt(created_at);
        parcel.writeString(content);
    }

    //为了实现CREATOR，添加此构造方法
    public CompanyRequiredInfoEnty(Parcel source) {
        // Mirrors writeToParcel one value at a time; inserting a read anywhere shifts all later
        // fields.
        id = source.readInt();
        name = source.readString();
        company_id = source.readInt();
        status = source.readInt();
        required = source.readInt();
        verification = source.readInt();
        created_at = source.readInt();
        content = source.readString();
    }


    /**
     * Creates each instance through the Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<CompanyRequiredInfoEnty> CREATOR = new Parcelable.Creator<CompanyRequiredInfoEnty>() {
        public CompanyRequiredInfoEnty createFromParcel(Parcel source) {
            return new CompanyRequiredInfoEnty(source);
        }

        public CompanyRequiredInfoEnty[] newArray(int size) {
            return new CompanyRequiredInfoEnty[size];
        }
    };
}
