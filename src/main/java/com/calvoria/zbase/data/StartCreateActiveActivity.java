/*
 * Parcelable bundling four int arguments — companyId, id, operateType and sport_type — with an
 * ACTION constant. They are written and read in declaration order, and that order must stay
 * identical on both sides.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 创建/编辑活动
 */
public class StartCreateActiveActivity implements Parcelable {

    public static final String ACTION = "rungroup.rungroupmain.manage.CreateActiveActivity";


    /**
     * 当前企业id
     */
    public int companyId;

    /**
     * 活动id
     */
    public int id;

    /**
     * 操作类型
     */
    public int operateType;

    /**
     * 运动类型
     */
    public int sport_type;

    /**
     * Takes the four ints in the same order as the parcel layout. Because all four are int,
     * swapped arguments compile without error and land in the wrong fields.
     */
    public StartCreateActiveActivity(int companyId, int id, int operateType, int sport_type) {
        this.companyId = companyId;
        this.id = id;
        this.operateType = operateType;
        this.sport_type = sport_type;
    }

    /**
     * Reads companyId, id, operateType and sport_type in that order. Reordering here or in
     * writeToParcel shifts values between fields without any error.
     */
    public StartCreateActiveActivity(Parcel in) {
        companyId = in.readInt();
        id = in.readInt();
        operateType = in.readInt();
        sport_type = in.readInt();
    }

    public static final Creator<StartCreateActiveActivity> CREATOR = new Creator<StartCreateActiveActivity>() {
        @Override
        public StartCreateActiveActivity createFromParcel(Parcel in) {
            return new StartCreateActiveActivity(in);
        }

        @Override
        public StartCreateActiveActivity[] newArray(int size) {
            return new StartCreateActiveActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the four-int layout the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(companyId);
        dest.writeInt(id);
        dest.writeInt(operateType);
        dest.writeInt(sport_type);
    }

}
