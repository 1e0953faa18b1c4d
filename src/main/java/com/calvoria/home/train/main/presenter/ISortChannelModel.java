/*
 * Retrofit service for the home-page channel endpoints: both are GET requests that send the
 * caller's map as query parameters, one returning candidate channels, the other saving order and
 * selection.
 */
package com.calvoria.home.train.main.presenter;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeChannelResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISortChannelModel {

    //获取待选首页频道
    @GET("es/homePage/defaultTitle")
    Observable<BaseResult<HomeChannelResultBean>> defaultTitle(@QueryMap Map<String, Object> params);

    //频道排序/选中修改
    @GET("es/homePage/addMyTitle")
    Observable<BaseResult<Object>> addMyTitle(@QueryMap Map<String, Object> params);


}
