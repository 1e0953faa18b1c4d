/*
 * Declares Retrofit GET calls for club shop data: labelled goods for a club view, the brand label
 * index, and goods under a brand label. The query-map entries become URL parameters, and nothing
 * is sent until the returned Observable is subscribed.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubShopLabelResultBean;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.bean.NewGoodsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IMiniClubShopModel {

    @GET("shopMall/getClubViewLabelGoods")
    Observable<BaseResult<List<NewGoodsBean>>> getClubGoodsList(@QueryMap Map<String, Object> map);

    @GET("shopMall/getBrandIndex")
    Observable<BaseResult<ClubShopLabelResultBean>> getGoodsLabel(@QueryMap Map<String, Object> map);

    @GET("shopMall/getShopBrandLabelGoods")
    Observable<BaseResult<HomeShopResultBean>> getGoodsList(@QueryMap Map<String, Object> map);

}
