/*
 * Callbacks from AllSportsStatisticsPresenter, always made on the main thread: detail success or
 * failure, and totals success only.
 */
package com.calvoria.home.sportstatistics.fragment.all.view;

import com.calvoria.home.sportstatistics.fragment.all.model.AllStatisticsBean;
import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;

public interface IAllSportsStatisticsView {

    void getDetitalSuccess(SportsStatisticsBean data);

    void getDetitalFail();

    void getAllDataSuccess(AllStatisticsBean bean);
}
