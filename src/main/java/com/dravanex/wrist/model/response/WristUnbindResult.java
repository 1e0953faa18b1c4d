/*
 * Wraps a single unbind outcome flag so that it can cross processes in a Parcel as one byte, 1 for
 * true and 0 for false.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristUnbindResult implements Parcelable {
  private boolean isUnbindSuccess;

  public WristUnbindResult() {
  }

  /**
   * Reads the one byte that writeToParcel wrote, and any nonzero value counts as success.
   */
  public WristUnbindResult(Parcel parcel) {
    isUnbindSuccess = parcel.readByte() != 0;
  }

  public static final Creator<WristUnbindResult> CREATOR = new Creator<WristUnbindResult>() {
    @Override
    public WristUnbindResult createFromParcel(Parcel parcel) {
      return new WristUnbindResult(parcel);
    }

    @Override
    public WristUnbindResult[] newArray(int i) {
      return new WristUnbindResult[i];
    }
  };

  public boolean isUnbindSuccess() {
    return isUnbindSuccess;
  }

  /**
   * Unlike the setters of the other response classes, this setter returns void and cannot be
   * chained.
   */
  public void setUnbindSuccess(boolean unbindSuccess) {
    isUnbindSuccess = unbindSuccess;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeByte((byte) (isUnbindSuccess ? 1 : 0));
  }
}
