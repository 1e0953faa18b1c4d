/*
 * Retrofit interface for the weekly view, with the same list and detail endpoints as the monthly
 * one; the two differ only in the statistics_type value their presenters send.
 */
package com.calvoria.home.sportstatistics.fragment.week.model;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述: 四周显示
 */
public interface IWeekSportsStatisticsModel {
    /**
     * Returns one chart page.
     */
    @POST("sport/getSportStatisticsList")
    @FormUrlEncoded
    Observable<BaseResult<SportStatisticsChartBean>> requestData(@FieldMap Map<String, String> wheres);

    /**
     * Returns the detail for one start time.
     */
    @FormUrlEncoded
    @POST("sport/getSportStatisticsDetail")
    Observable<BaseResult<SportsStatisticsBean>> requestDetitalData(@FieldMap Map<String, String> wheres);

}
