/*
 * Two Retrofit GETs that act on one interaction message: delete calls user/delete_interaction_msg
 * and neverTip calls user/not_msg_notice. Both send the map as query parameters and return untyped
 * results.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IOperateMessageModel {

    @GET("user/delete_interaction_msg")
    Observable<BaseResult<Object>> delete(@QueryMap Map<String,Object> params);

    @GET("user/not_msg_notice")
    Observable<BaseResult<Object>> neverTip(@QueryMap Map<String,Object> params);
}
