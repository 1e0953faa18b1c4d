/*
 * Callback that hands one chart list entry to the implementer through onFirst.
 */
package com.calvoria.home.sportstatistics.fragment.header.listener;

import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;

public interface OnFirstGetDetitalListener {
    void onFirst(SportStatisticsChartBean.ListBean data);
}
