/*
 * Retrofit service for an IP lookup endpoint that resolves a position by key. Unlike the other
 * models, its response is a bare GetPositionBean, not wrapped in BaseResult.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.home.train.main.today.bean.GetPositionBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetPositionByKeyModel {
    @GET("v5/ip")
    Observable<GetPositionBean> getPositionByKey(           // 高德地图通过key获取地理位置
                                                            @QueryMap Map<String, Object> params
    );
}
