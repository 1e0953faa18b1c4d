/*
 * Retrofit GET to es/user_exchange/get_pick that returns a list of CardPersonBean cards; the map's
 * entries become query parameters.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardPersonBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetNewPeopleModel {

    @GET("es/user_exchange/get_pick")
    Observable<BaseResult<List<CardPersonBean>>> get_new_people(@QueryMap Map<String, Object> params);
}
