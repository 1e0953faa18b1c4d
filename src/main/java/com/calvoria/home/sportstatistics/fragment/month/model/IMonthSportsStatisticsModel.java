/*
 * Retrofit interface for the monthly statistics endpoints; each call sends the given map as
 * form-encoded POST fields and emits the server's wrapped result as an RxJava Observable.
 */
package com.calvoria.home.sportstatistics.fragment.month.model;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述: 每月统计model层
 */
public interface IMonthSportsStatisticsModel {
    /**
     * Returns one chart page, parsed into SportStatisticsChartBean.
     */
    @POST("sport/getSportStatisticsList")
    @FormUrlEncoded
    Observable<BaseResult<SportStatisticsChartBean>> requestData(@FieldMap Map<String, String> wheres);

    /**
     * Returns the detail for one period, parsed into SportsStatisticsBean.
     */
    @FormUrlEncoded
    @POST("sport/getSportStatisticsDetail")
    Observable<BaseResult<SportsStatisticsBean>> requestDetitalData(@FieldMap Map<String, String> wheres);
}
