/*
 * Two calls on es/user_exchange: a GET that returns a MessageTopBanner, and a form POST to
 * bind_pick_num with an untyped reply.
 */
package com.calvoria.zbase.im.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MessageTopBanner;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * @Description: 首页轮播通知
 */
public interface IMessageHomeBannerModel {

    /**
     *
     * 首页轮播通知
     */
    @GET("es/user_exchange/get_banner")
    Observable<BaseResult<MessageTopBanner>> get_banner(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("es/user_exchange/bind_pick_num")
    Observable<BaseResult<Object>> bind_pick_num(@FieldMap Map<String, Object> map);


}
