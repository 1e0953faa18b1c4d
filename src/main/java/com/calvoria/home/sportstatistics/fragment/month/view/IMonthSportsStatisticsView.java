/*
 * Callbacks the monthly presenter delivers on the main thread: detail success or failure, and each
 * successfully loaded chart page.
 */
package com.calvoria.home.sportstatistics.fragment.month.view;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;

/**
 * 描述: 每月统计view层
 */
public interface IMonthSportsStatisticsView {
    void getDetitalSuccess(SportsStatisticsBean data);

    void getDetitalFail();

    void getListDataSuccess(SportStatisticsChartBean data);
}
