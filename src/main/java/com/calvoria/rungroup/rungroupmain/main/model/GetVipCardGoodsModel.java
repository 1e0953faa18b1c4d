/*
 * Retrofit GET declaration that sends the map as query parameters and yields the VipCardGoodsBean
 * inside BaseResult as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipCardGoodsBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetVipCardGoodsModel {
    @GET("shopMall/getCompanyActivityTicket")
    Observable<BaseResult<VipCardGoodsBean>> getVipCardGoods(@QueryMap Map<String, Object> params);
}
