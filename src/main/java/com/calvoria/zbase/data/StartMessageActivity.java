/*
 * Holds six ints for the screen named by ACTION: type, review, fans, like, system and at. Unlike
 * most holders here, the fields are private with paired getters and setters, so a caller can build
 * an instance and change it before parcelling. The five-argument constructor sets every field
 * except type, and the one-argument constructor sets only type; all unset fields stay 0.
 * writeToParcel and the Parcel constructor move the six ints in one fixed order, with type first.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StartMessageActivity implements Parcelable {

    public static final String ACTION = "com.calvoria.mine.message.main.MessageActivity";

    private int type;
    private int review;
    private int fans;
    private int like;
    private int system;
    private int at;

    public int getAt() {
        return at;
    }

    public int getFans() {
        return fans;
    }

    public int getLike() {
        return like;
    }

    public int getReview() {
        return review;
    }

    public int getSystem() {
        return system;
    }

    public int getType() {
        return type;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, review, fans, like, system, at. A new field has to go in at the same
        // position here and in the Parcel constructor; otherwise each later int lands in the wrong
        // field.
        dest.writeInt(this.type);
        dest.writeInt(this.review);
        dest.writeInt(this.fans);
        dest.writeInt(this.like);
        dest.writeInt(this.system);
        dest.writeInt(this.at);
    }

    /**
     * Omits type, leaving it at 0. Use the one-argument constructor or setType to set it.
     */
    public StartMessageActivity(int review, int fans, int like, int system, int at) {
        this.review = review;
        this.fans = fans;
        this.like = like;
        this.system = system;
        this.at = at;
    }

    public StartMessageActivity() {
    }

    public StartMessageActivity(int type) {
        this.type = type;
    }

    public StartMessageActivity(Parcel in) {
        this.type = in.readInt();
        this.review = in.readInt();
        this.fans = in.readInt();
        this.like = in.readInt();
        this.system = in.readInt();
        this.at = in.readInt();
    }

    public static final Parcelable.Creator<StartMessageActivity> CREATOR = new Parcelable.Creator<StartMessageActivity>() {
        @Override
        public StartMessageActivity createFromParcel(Parcel source) {
            return new StartMessageActivity(source);
        }

        @Override
        public StartMessageActivity[] newArray(int size) {
            return new StartMessageActivity[size];
        }
    };
}
