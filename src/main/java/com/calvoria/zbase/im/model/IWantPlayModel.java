/*
 * Retrofit GET for the get_pick list, returning CardPersonBean items like
 * ICardPersonModel.get_user, with map entries sent as query parameters.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardPersonBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IWantPlayModel {

    /**
     * 获取谁想玩我列表
     * @param map
     * @return
     */
    @GET("es/user_exchange/get_pick")
    Observable<BaseResult<List<CardPersonBean>>> get_pick(@QueryMap Map<String, Object> map);
}
