/*
 * Declares a Retrofit service with one GET call that sends the map as query parameters and emits
 * the home page goods result, wrapped in BaseResult.
 */
package com.calvoria.zbase.widget.homeviews.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeShopResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IShopListModel {
    /**
     * 获取首页好物列表
     */
    @GET("shopMall/getLabelGoodsOrSearch")
    Observable<BaseResult<HomeShopResultBean>> getShopLabelGoods(@QueryMap Map<String, Object> map);
}
