/*
 * Declares a Retrofit service with two GET calls for the home page theme list, each sending the
 * map as query parameters and emitting a BaseResult-wrapped list as an RxJava Observable.
 */
package com.calvoria.zbase.widget.homeviews.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.calvoria.zbase.bean.ShopThemeBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IShopThemeListModel {
    /**
     * 获取首页主题列表
     */
    @GET("shop/getPageTheme")
    Observable<BaseResult<List<ShopThemeBean>>> getShopThemeList(@QueryMap Map<String, Object> map);

    /**
     * 新的获取首页主题列表
     */
    @GET("shopMall/getPageTheme")
    Observable<BaseResult<List<NewShopThemeBean>>> getNewShopThemeList(@QueryMap Map<String, Object> map);
}
