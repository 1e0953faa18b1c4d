/*
 * Bundles a status, two display strings and a nested MiniClubMyBankBean into a Parcelable.
 * writeToParcel and both readers, the Parcel constructor and readFromParcel, use the same order:
 * status, bankStr, moneyStr, then the bank bean.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MiniClubWalletStateBean implements Parcelable {
    public int status;
    public MiniClubWalletStateBean() {
    }

    public String bankStr;
   public String moneyStr;
    public MiniClubMyBankBean myBankBean;

    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.bankStr = source.readString();
        this.moneyStr = source.readString();
        // myBankBean is written with writeParcelable, so its class must be Parcelable. The class
        // loader lets the reader resolve the stored class name, and a null bean is read back as
        // null.
        this.myBankBean = source.readParcelable(MiniClubMyBankBean.class.getClassLoader());
    }

    public MiniClubWalletStateBean(Parcel in) {
        this.status = in.readInt();
        this.bankStr = in.readString();
        this.moneyStr = in.readString();
        this.myBankBean = in.readParcelable(MiniClubMyBankBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<MiniClubWalletStateBean> CREATOR = new Parcelable.Creator<MiniClubWalletStateBean>() {
        @Override
        public MiniClubWalletStateBean createFromParcel(Parcel source) {
            return new MiniClubWalletStateBean(source);
        }

        @Override
        public MiniClubWalletStateBean[] newArray(int size) {
            return new MiniClubWalletStateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.bankStr);
        dest.writeString(this.moneyStr);
        dest.writeParcelable(this.myBankBean, flags);
    }
}
