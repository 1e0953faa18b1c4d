/*
 * Retrofit declaration of the single GET endpoint that returns a shop's goods for a label or a
 * search. Every query parameter comes from the map.
 */
package com.calvoria.rungroup.vip.request;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeShopResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ICompanyVipGoodsModel {

    @GET("shopMall/getLabelGoodsOrSearch")
    Observable<BaseResult<HomeShopResultBean>> getShopLabelGoods(@QueryMap Map<String,Object> map);

}
