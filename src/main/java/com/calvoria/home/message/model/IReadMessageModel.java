/*
 * Retrofit GET to es/msg/readOneMsg; the map's entries go out as query parameters and the payload
 * is untyped.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IReadMessageModel {

    @GET("es/msg/readOneMsg")
    Observable<BaseResult<Object>> readMessage(@QueryMap Map<String,Object> params);
}
