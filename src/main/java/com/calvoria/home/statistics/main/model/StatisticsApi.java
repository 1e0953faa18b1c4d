/*
 * Retrofit declaration of the running statistics request. It is a form-encoded POST whose fields
 * come entirely from the given map, returning an Observable of the wrapped StatisticsResponse.
 */
package com.calvoria.home.statistics.main.model;

import com.calvoria.home.statistics.main.bean.StatisticsResponse;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticsApi {
    //运动记录首页周月统计
    @FormUrlEncoded
    @POST("sport/getRunningStatistics")
    Observable<BaseResult<StatisticsResponse>> getRunningData(@FieldMap Map<String, String> parameters);
}
