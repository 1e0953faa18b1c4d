/*
 * Holds ten boolean capability flags and carries them between processes in a Parcel. Each flag
 * travels as one byte, 1 for true and 0 for false, in a fixed order that the Parcel constructor
 * reads back in the same sequence. CREATOR rebuilds instances through that constructor. Chained
 * setters let a caller fill in flags one at a time, starting from the no-argument constructor,
 * where every flag is false.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSupportFunctionData implements Parcelable {

  private boolean isSupportSportDataUpload;
  private boolean isSupportEnableSport;
  private boolean isSupportUniqueBind;
  private boolean isSupportNewOTA;
  private boolean isSupportRide;
  private boolean isSupportSwim;
  private boolean isSupportBall;
  private boolean isSupportFitness;
  private boolean isSupportWalk;
  private boolean isSupportRunning;

  /**
   * Every flag starts false, so any flag never set is parceled as 0.
   */
  public WristSupportFunctionData() {
  }

  /**
   * This must mirror writeToParcel line for line because the Parcel holds only ten bytes in
   * sequence and no names. For example, swapping the Ride and Swim reads without swapping the
   * writes would silently give each flag the other's value.
   */
  public WristSupportFunctionData(Parcel parcel) {
    // A written byte of 1 gives 1 != 0, which is true, and a byte of 0 gives false.
    isSupportSportDataUpload = parcel.readByte() != 0;
    isSupportEnableSport = parcel.readByte() != 0;
    isSupportUniqueBind = parcel.readByte() != 0;
    isSupportNewOTA = parcel.readByte() != 0;
    isSupportRide = parcel.readByte() != 0;
    isSupportSwim = parcel.readByte() != 0;
    isSupportBall = parcel.readByte() != 0;
    isSupportFitness = parcel.readByte() != 0;
    isSupportWalk = parcel.readByte() != 0;
    isSupportRunning = parcel.readByte() != 0;
  }

  /**
   * Android finds this static field by name when unparceling, so it must stay public, static and
   * named CREATOR. newArray only allocates an array of the requested size whose slots are null.
   */
  public static final Creator<WristSupportFunctionData> CREATOR = new Creator<WristSupportFunctionData>() {
    @Override
    public WristSupportFunctionData createFromParcel(Parcel parcel) {
      return new WristSupportFunctionData(parcel);
    }

    @Override
    public WristSupportFunctionData[] newArray(int i) {
      return new WristSupportFunctionData[i];
    }
  };

  public boolean isSupportBall() {
    return isSupportBall;
  }

  public boolean isSupportEnableSport() {
    return isSupportEnableSport;
  }

  public boolean isSupportFitness() {
    return isSupportFitness;
  }

  public boolean isSupportNewOTA() {
    return isSupportNewOTA;
  }

  public boolean isSupportRide() {
    return isSupportRide;
  }

  public boolean isSupportRunning() {
    return isSupportRunning;
  }

  public boolean isSupportSportDataUpload() {
    return isSupportSportDataUpload;
  }

  public boolean isSupportSwim() {
    return isSupportSwim;
  }

  public boolean isSupportUniqueBind() {
    return isSupportUniqueBind;
  }

  public boolean isSupportWalk() {
    return isSupportWalk;
  }

  /**
   * Each setter returns this, so several flags can be set in one expression, as in
   * setSupportRide(true).setSupportSwim(true).
   */
  public WristSupportFunctionData setSupportBall(boolean isSupportBall) {
    this.isSupportBall = isSupportBall;
    return this;
  }

  public WristSupportFunctionData setSupportEnableSport(boolean isSupportEnableSport) {
    this.isSupportEnableSport = isSupportEnableSport;
    return this;
  }

  public WristSupportFunctionData setSupportFitness(boolean isSupportFitness) {
    this.isSupportFitness = isSupportFitness;
    return this;
  }

  public WristSupportFunctionData setSupportNewOTA(boolean isSupportNewOTA) {
    this.isSupportNewOTA = isSupportNewOTA;
    return this;
  }

  public WristSupportFunctionData setSupportRide(boolean isSupportRide) {
    this.isSupportRide = isSupportRide;
    return this;
  }

  public WristSupportFunctionData setSupportRunning(boolean isSupportRunning) {
    this.isSupportRunning = isSupportRunning;
    return this;
  }

  public WristSupportFunctionData setSupportSportDataUpload(boolean isSupportSportDataUpload) {
    this.isSupportSportDataUpload = isSupportSportDataUpload;
    return this;
  }

  public WristSupportFunctionData setSupportSwim(boolean isSupportSwim) {
    this.isSupportSwim = isSupportSwim;
    return this;
  }

  public WristSupportFunctionData setSupportUniqueBind(boolean isSupportUniqueBind) {
    this.isSupportUniqueBind = isSupportUniqueBind;
    return this;
  }

  public WristSupportFunctionData setSupportWalk(boolean isSupportWalk) {
    this.isSupportWalk = isSupportWalk;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeByte((byte)(isSupportSportDataUpload ? 1 : 0));
    parcel.writeByte((byte)(isSupportEnableSport ? 1 : 0));
    parcel.writeByte((byte)(isSupportUniqueBind ? 1 : 0));
    parcel.writeByte((byte)(isSupportNewOTA ? 1 : 0));
    parcel.writeByte((byte)(isSupportRide ? 1 : 0));
    parcel.writeByte((byte)(isSupportSwim ? 1 : 0));
    parcel.writeByte((byte)(isSupportBall ? 1 : 0));
    parcel.writeByte((byte)(isSupportFitness ? 1 : 0));
    parcel.writeByte((byte)(isSupportWalk ? 1 : 0));
    parcel.writeByte((byte)(isSupportRunning ? 1 : 0));
  }
}
