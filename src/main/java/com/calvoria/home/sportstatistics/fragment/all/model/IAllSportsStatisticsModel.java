/*
 * Declares the Retrofit service for two form-encoded POST endpoints: statistics detail and
 * statistics totals. Each call's map is sent as form fields, and the reply arrives as an RxJava
 * Observable wrapped in BaseResult.
 */
package com.calvoria.home.sportstatistics.fragment.all.model;

import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAllSportsStatisticsModel {

    @FormUrlEncoded
    @POST("sport/getSportStatisticsDetail")
    Observable<BaseResult<SportsStatisticsBean>> requestDetitalData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sport/getSportStatisticsTotal")
    Observable<BaseResult<AllStatisticsBean>> requestAllStatistics(@FieldMap Map<String, String> map);


}
