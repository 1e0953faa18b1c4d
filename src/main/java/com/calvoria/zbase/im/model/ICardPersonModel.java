package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardPersonBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @Description: 获取卡片式聊天用户列表
 */
public interface ICardPersonModel {

    /**
     * 获取卡片式聊天用户列表
     * @param stringObjectMap
     * @return
     */
    @GET("es/user_exchange/get_user")
    Observable<BaseResult<List<CardPersonBean>>> get_user(@QueryMap Map<String, Object> stringObjectMap);
}
