/*
 * Retrofit GET to other/set_station_activity_msg; each map entry becomes a query parameter, and
 * the result is emitted as an RxJava Observable.
 */
package com.calvoria.zbase.active;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IStationModel {

    @GET("other/set_station_activity_msg")
    Observable<BaseResult<Object>> statisticsData(@QueryMap Map<String, Object> map);

}
