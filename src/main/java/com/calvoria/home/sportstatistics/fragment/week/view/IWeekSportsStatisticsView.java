/*
 * Callbacks a weekly statistics view implements: chart data arrives through getListDataSuccess,
 * and a SportsStatisticsBean through getDetitalSuccess or a bare getDetitalFail.
 */
package com.calvoria.home.sportstatistics.fragment.week.view;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;

public interface IWeekSportsStatisticsView {
    void getListDataSuccess(SportStatisticsChartBean model);

    void getDetitalSuccess(SportsStatisticsBean model);

    void getDetitalFail();
}
