/*
 * Retrofit GET to es/msg/getTypeMsg that returns one MessageTypeBean. Callers use it both for
 * counts and for paged lists by changing the parameters.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageTypeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMessageTypeModel {


    @GET("es/msg/getTypeMsg")
    Observable<BaseResult<MessageTypeBean>> getMessageType(@QueryMap Map<String, Object> params);
}
