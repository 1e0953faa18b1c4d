/*
 * Activity callbacks for the ad-blocking switch request; on success the switch value comes back as
 * an int.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ISetTodayTaskSwitchAd  extends BaseActivityView {
    /**
     * 设置广告屏蔽开关，成功
     */
    void setSwitchAd(int swAd);

    /**
     * 设置广告屏蔽开关，失败
     */
    void setSwitchAdFailed();
}
