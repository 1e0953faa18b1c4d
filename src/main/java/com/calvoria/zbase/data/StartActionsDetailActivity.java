/*
 * Parcelable launch argument for an action detail screen. It wraps a single ActionListBean that is
 * parcelled along with it.
 */
package com.calvoria.zbase.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvoria.zbase.bean.ActionListBean;

public class StartActionsDetailActivity implements Parcelable {
    public ActionListBean actionListBean;

    public StartActionsDetailActivity(ActionListBean actionListBean) {
        this.actionListBean = actionListBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the bean's class name before its data, and also accepts null.
        dest.writeParcelable(this.actionListBean, flags);
    }

    public static final String ACTION = "com.calvoria.course.ActionsDetailActivity";


    public StartActionsDetailActivity(Parcel in) {
        // The bean's class loader lets the Parcel find ActionListBean when rebuilding it. A null
        // that was written comes back as null.
        this.actionListBean = in.readParcelable(ActionListBean.class.getClassLoader());
    }

    public static final Creator<StartActionsDetailActivity> CREATOR = new Creator<StartActionsDetailActivity>() {
        @Override
        public StartActionsDetailActivity createFromParcel(Parcel source) {
            return new StartActionsDetailActivity(source);
        }

        @Override
        public StartActionsDetailActivity[] newArray(int size) {
            return new StartActionsDetailActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
