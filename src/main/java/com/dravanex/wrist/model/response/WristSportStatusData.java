/*
 * Holds a success flag and two integer codes, sport type and sport status, and carries them
 * between processes in a Parcel. writeToParcel and the Parcel constructor must use the same field
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.dravanex.wrist.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WristSportStatusData implements Parcelable {
  private boolean success;
  private int sportType;
  private int sportStatus;

  public WristSportStatusData() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them: two ints, then one byte,
   * where any nonzero byte means true.
   */
  public WristSportStatusData(Parcel parcel) {
    sportType = parcel.readInt();
    sportStatus = parcel.readInt();
    success = parcel.readByte() != 0;
  }

  public static final Creator<WristSportStatusData> CREATOR = new Creator<WristSportStatusData>() {
    @Override
    public WristSportStatusData createFromParcel(Parcel parcel) {
      return new WristSportStatusData(parcel);
    }

    @Override
    public WristSportStatusData[] newArray(int i) {
      return new WristSportStatusData[i];
    }
  };

  public int getSportStatus() {
    return sportStatus;
  }

  public int getSportType() {
    return sportType;
  }

  public boolean isSuccess() {
    return success;
  }

  /**
   * Each setter returns this so calls can be chained, as in new
   * WristSportStatusData().setSportType(t).setSuccess(true).
   */
  public WristSportStatusData setSportStatus(int sportStatus) {
    this.sportStatus = sportStatus;
    return this;
  }

  public WristSportStatusData setSportType(int sportType) {
    this.sportType = sportType;
    return this;
  }

  public WristSportStatusData setSuccess(boolean success) {
    this.success = success;
    return this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(sportType);
    parcel.writeInt(sportStatus);
    parcel.writeByte((byte) (success ? 1 : 0));
  }
}
