/*
 * Retrofit GET to es/msg/readAllMsg; the map's entries go out as query parameters and the payload
 * is untyped.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IReadAllMessageModel {

    @GET("es/msg/readAllMsg")
    Observable<BaseResult<Object>> readAllMessage(@QueryMap Map<String,Object> params);
}
