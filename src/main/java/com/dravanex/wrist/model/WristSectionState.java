/*
 * Bundles four independent boolean switches and parcels each as its own byte. writeToParcel emits
 * them in declaration order, and the Parcel constructor reads them back in that same order.
 * Because every field has the same type, a mismatch would not fail; it would hand one switch's
 * value to another.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Several switches sent in one command.
 */
public class WristSectionState implements Parcelable {

    /**
     * Each switch is false on a new instance, so a caller that sets only one still sends the other
     * three as off.
     */
    private boolean handRecognize;
    private boolean findPhone;
    private boolean lostRemind;
    private boolean heartRateObserver;

    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
        // Each switch takes a whole byte rather than a packed bit, and it reads back as true for
        // any nonzero value.
        handRecognize = in.readByte() != 0;
        findPhone = in.readByte() != 0;
        lostRemind = in.readByte() != 0;
        heartRateObserver = in.readByte() != 0;
    }

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
        }
    };

    public boolean isHandRecognize() {
        return handRecognize;
    }

    public void setHandRecognize(boolean handRecognize) {
        this.handRecognize = handRecognize;
    }

    public boolean isFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    public boolean isLostRemind() {
        return lostRemind;
    }

    public void setLostRemind(boolean lostRemind) {
        this.lostRemind = lostRemind;
    }

    public boolean isHeartRateObserver() {
        return heartRateObserver;
    }

    public void setHeartRateObserver(boolean heartRateObserver) {
        this.heartRateObserver = heartRateObserver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (handRecognize ? 1 : 0));
        dest.writeByte((byte) (findPhone ? 1 : 0));
        dest.writeByte((byte) (lostRemind ? 1 : 0));
        dest.writeByte((byte) (heartRateObserver ? 1 : 0));
    }

    @Override
    public String toString() {
        return "WristSectionState{" + "handRecognize=" + handRecognize + ", findPhone=" + findPhone + ", lostRemind=" + lostRemind + ", heartRateObserver=" + heartRateObserver + "}";
    }
}
