/*
 * Callbacks the statistics screen implements to receive the running data result, a failure, or a
 * service or HTTP error.
 */
package com.calvoria.home.statistics.main.view;

import com.calvoria.home.statistics.main.bean.StatisticsResponse;
import com.calvoria.zbase.base.BaseActivityView;

public interface IStatisticsView extends BaseActivityView {

    /**
     * 返回运动跑步数据成功
     * @param response
     */
    void setRunning(StatisticsResponse response);

    /**
     * 返回运动跑步数据失败
     */
    void setRunningFailure();

    void onServiceError();

    void onHttpError();
}
