/*
 * Holds a type code with the current and previous bind ids and parcels them as one int followed by
 * two strings. The Parcel constructor must read curBindId before lastBindId, as writeToParcel
 * writes them. Both are strings, so a swap would exchange the ids without any error.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPhoneInfo implements Parcelable {

    private int type;
    /**
     * Either id may be null, and a null string passes through the Parcel and reads back as null.
     */
    private String curBindId;
    private String lastBindId;

    public BindPhoneInfo() {
    }

    protected BindPhoneInfo(Parcel in) {
        type = in.readInt();
        curBindId = in.readString();
        lastBindId = in.readString();
    }

    public static final Creator<BindPhoneInfo> CREATOR = new Creator<BindPhoneInfo>() {
        @Override
        public BindPhoneInfo createFromParcel(Parcel in) {
            return new BindPhoneInfo(in);
        }

        @Override
        public BindPhoneInfo[] newArray(int size) {
            return new BindPhoneInfo[size];
        }
    };

    public int getType() {
        return type;
    }

    /**
     * Each setter returns this, so fields can be filled in a chain such as new
     * BindPhoneInfo().setType(t).setCurBindId(id).
     */
    public BindPhoneInfo setType(int type) {
        this.type = type;
        return this;
    }

    public String getCurBindId() {
        return curBindId;
    }

    public BindPhoneInfo setCurBindId(String curBindId) {
        this.curBindId = curBindId;
        return this;
    }

    public String getLastBindId() {
        return lastBindId;
    }

    public BindPhoneInfo setLastBindId(String lastBindId) {
        this.lastBindId = lastBindId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(curBindId);
        dest.writeString(lastBindId);
    }

    @Override
    public String toString() {
        return "BindPhoneInfo{" + "type=" + type + ", curBindId=" + curBindId + ", lastBindId=" + lastBindId + "}";
    }
}
