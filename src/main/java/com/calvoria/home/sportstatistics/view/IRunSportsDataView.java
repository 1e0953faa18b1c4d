/*
 * Declares the callbacks a view implements to receive sport records, the sport-type ball colours
 * or a failure to load them, and the aggregated sport totals.
 */
package com.calvoria.home.sportstatistics.view;

import com.calvoria.zbase.bean.SportRecordBallsBean;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TotalSportsBean;

import java.util.List;

public interface IRunSportsDataView {

    /**
     * 运动记录
     */
    void getSportRecords(List<SportsRecordBean> sportsList);

    /**
     * 获取运动类型球的颜色
     */
    void setSportBallsType(List<SportRecordBallsBean> sportBallsTypeList);

    /**
     * 获取运动类型球的颜色失败
     */
    void setSportBallsTypeFailed();

    /**
     * 运动统计记录
     */
    void getTotalSportRecords(TotalSportsBean totalSportsData);
}
