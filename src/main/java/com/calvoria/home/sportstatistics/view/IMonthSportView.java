/*
 * Declares the callback that receives the current month's exercise records.
 */
package com.calvoria.home.sportstatistics.view;

import com.calvoria.zbase.bean.MonthSportsBean;

import java.util.List;

public interface IMonthSportView {
    /**
     * 本月锻炼记录
     */
    void monthSportRecords(List<MonthSportsBean> monthSportsData);
}
