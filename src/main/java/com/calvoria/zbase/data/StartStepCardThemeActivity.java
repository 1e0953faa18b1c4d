/*
 * Bundles a step count, a gold value and two nested Parcelable beans. writeToParcel writes the two
 * ints, then each bean through writeParcelable. The Parcel constructor and readFromParcel read
 * them back in that order, passing each bean's own class loader so its type can be resolved.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.HomeStepCustomBean;
import com.calvoria.zbase.bean.HomeStepResBean;

public class StartStepCardThemeActivity implements Parcelable {
    public static final String ACTION="com.calvoria.home.train.main.today.StepCardThemeActivity";

    public int step;
    public int gold;
    public HomeStepResBean homeStepResBean;
    public HomeStepCustomBean customBean;


    public StartStepCardThemeActivity(int step, int gold, HomeStepResBean homeStepResBean, HomeStepCustomBean customBean) {
        this.step = step;
        this.gold = gold;
        this.homeStepResBean=homeStepResBean;
        this.customBean=customBean;
    }

    public static final Creator<StartStepCardThemeActivity> CREATOR = new Creator<StartStepCardThemeActivity>() {
        @Override
        public StartStepCardThemeActivity createFromParcel(Parcel source) {
            return new StartStepCardThemeActivity(source);
        }

        @Override
        public StartStepCardThemeActivity[] newArray(int size) {
            return new StartStepCardThemeActivity[size];
        }
    };


    public void readFromParcel(Parcel in) {
        this.step = in.readInt();
        this.gold = in.readInt();
        // The class loader tells readParcelable where to find the bean's class; if a null bean was
        // written, this read returns null.
        this.homeStepResBean = in.readParcelable(HomeStepResBean.class.getClassLoader());
        this.customBean = in.readParcelable(HomeStepCustomBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.step);
        dest.writeInt(this.gold);
        // writeParcelable stores the bean's class name ahead of its contents, so the reader needs
        // only a class loader to rebuild it. A null bean is written as a null marker.
        dest.writeParcelable(this.homeStepResBean, flags);
        dest.writeParcelable(this.customBean, flags);
    }



    public StartStepCardThemeActivity(Parcel in) {
        this.step = in.readInt();
        this.gold = in.readInt();
        this.homeStepResBean = in.readParcelable(HomeStepResBean.class.getClassLoader());
        this.customBean = in.readParcelable(HomeStepCustomBean.class.getClassLoader());
    }
}
