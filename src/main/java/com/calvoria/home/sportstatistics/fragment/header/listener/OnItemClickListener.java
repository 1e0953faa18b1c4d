/*
 * Callback that passes one chart list entry to the implementer; the month fragment registers one
 * on its header.
 */
package com.calvoria.home.sportstatistics.fragment.header.listener;

import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;

public interface OnItemClickListener {
    void onItemClick(SportStatisticsChartBean.ListBean listBean);
}
