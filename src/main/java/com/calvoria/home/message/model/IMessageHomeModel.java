/*
 * Retrofit GET to es/msg/getMsgIndex that returns a list of MessageHomeListBean entries; the map's
 * entries are sent as query parameters.
 */
package com.calvoria.home.message.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageHomeListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMessageHomeModel {

    @GET("es/msg/getMsgIndex")
    Observable<BaseResult<List<MessageHomeListBean>>> getMessageHome(@QueryMap Map<String,Object> params);
}
