/*
 * Retrofit API with one GET to user/like_operate, sending the given map as query parameters and
 * returning an Observable result.
 */
package com.calvoria.home.message.findfriend.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ILikeDynamicModel {
    @GET("user/like_operate")
    Observable<BaseResult<Object>> likePersonDynamic(@QueryMap Map<String, Object> map);
}
