/*
 * Pairs an integer message type with its text for display on the band, and parcels both so a
 * notice can be handed between Android components. The int goes first and the string second, both
 * in writeToParcel and in the Parcel constructor.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Message notice shown on the band.
 */
public class WristMsg implements Parcelable {

    private int type;
    private String content;

    public WristMsg() {
    }

    protected WristMsg(Parcel in) {
        type = in.readInt();
        // A null content written by writeToParcel comes back as null here, not as an empty string,
        // so readers must allow for null.
        content = in.readString();
    }

    public static final Creator<WristMsg> CREATOR = new Creator<WristMsg>() {
        @Override
        public WristMsg createFromParcel(Parcel in) {
            return new WristMsg(in);
        }

        @Override
        public WristMsg[] newArray(int size) {
            return new WristMsg[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(content);
    }

    @Override
    public String toString() {
        return "WristMsg{" + "type=" + type + ", content=" + content + "}";
    }
}
