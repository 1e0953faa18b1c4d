/*
 * Retrofit service with two calls: a GET that loads group-pay order info, and a form POST that
 * submits the group payment.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveCouponBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IActiveCouponModel {
    /**
     * A null key or value in the map makes Retrofit throw IllegalArgumentException when it builds
     * the request.
     */
    @GET("miniclub/getClubGroupPayOrderInfo")
    Observable<BaseResult<ActiveCouponBean>> getActiveCoupon(@QueryMap Map<String, Object> map);

    /**
     * Each map entry becomes a URL-encoded body field, and the payload is bound as plain Object
     * rather than to a bean.
     */
    @FormUrlEncoded
    @POST("miniclub/submitGroupPay")
    Observable<BaseResult<Object>> useActiveCoupon(@FieldMap Map<String, Object> map);
}
