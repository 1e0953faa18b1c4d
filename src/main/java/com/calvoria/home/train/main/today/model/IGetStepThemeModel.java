/*
 * Retrofit service with one GET that loads the home page's default background data as a
 * HomeStepThemeBean, sending map entries as query parameters.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeStepThemeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetStepThemeModel {
    @GET("es/homePage/getDefaultBgData")
    Observable<BaseResult<HomeStepThemeBean>> getThemeList(// 获取所有主题
                                                           @QueryMap Map<String, Object> params

    );
}
