/*
 * Retrofit service that gathers club page data: a form POST fetches the photo list, and GETs under
 * es, shopMallClub and shopMall load ads, random goods, labelled goods and brand labels.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.bean.ClubShopLabelResultBean;
import com.calvoria.zbase.bean.HomeShopResultBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;
import com.calvoria.zbase.bean.NewGoodsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IMiniClubInfoOtherModel {

    /**
     * Same path and reply type as IMiniClubPhotosModel.getMiniClubPhotos; the list sits inside a
     * BaseListResultBean wrapper within BaseResult.
     */
    @FormUrlEncoded
    @POST("miniclub/photo_list")
    Observable<BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>>> getMiniClubPhotos(@FieldMap Map<String, Object> map);

    @GET("es/activity_channel/get_channel_ad_new")
    Observable<BaseResult<List<ActiveADBean>>> getAD(@QueryMap Map<String, Object> map);

    @GET("shopMallClub/getClubVisitRandGoods")
    Observable<BaseResult<ClubNewGoodsBean>> getClubVisitRandGoods(@QueryMap Map<String, Object> map);

    /**
     * getGoodsList and getClubGoodsList both call shopMall but return different shapes: a
     * HomeShopResultBean versus a bare list of NewGoodsBean.
     */
    @GET("shopMall/getShopBrandLabelGoods")
    Observable<BaseResult<HomeShopResultBean>> getGoodsList(@QueryMap Map<String, Object> map);

    @GET("shopMall/getClubViewLabelGoods")
    Observable<BaseResult<List<NewGoodsBean>>> getClubGoodsList(@QueryMap Map<String, Object> map);

    @GET("shopMall/getBrandIndex")
    Observable<BaseResult<ClubShopLabelResultBean>> getGoodsLabel(@QueryMap Map<String, Object> map);
}
