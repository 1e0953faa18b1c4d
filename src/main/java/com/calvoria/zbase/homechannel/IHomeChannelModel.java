/*
 * Retrofit service for a GET to es/homePage/list that sends every map entry as a query parameter
 * and emits one parsed home channel result.
 */
package com.calvoria.zbase.homechannel;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeChannelResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IHomeChannelModel {
    @GET("es/homePage/list")
    Observable<BaseResult<HomeChannelResultBean>> getHomeChannel(@QueryMap Map<String, Object> params);
}
