/*
 * Retrofit service with one GET that fetches the member's integral info. It sends every map entry
 * as a query parameter and wraps the result in BaseResult.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.home.train.main.today.bean.IntegralInfoBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IGetIntegralInfoModel {
    @GET("user/get_member_integral_info")
    Observable<BaseResult<IntegralInfoBean>> getIntegralInfo(
            @QueryMap Map<String, Object> params);
}
