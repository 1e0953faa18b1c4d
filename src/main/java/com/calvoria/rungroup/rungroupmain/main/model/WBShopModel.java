/*
 * Declares two GET endpoints on different paths, one returning a WBShopResultBean and one a
 * WBResultBean. Each sends the options map as query parameters.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WBResultBean;
import com.calvoria.zbase.bean.WBShopResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WBShopModel {
    @GET("shopMall/getLabel")
    Observable<BaseResult<WBShopResultBean>> getWBShopData(@QueryMap Map<String, Object> options);

    @GET("shop/getMemberIntegral")
    Observable<BaseResult<WBResultBean>> getWBInfo(@QueryMap Map<String, Object> options);
}
