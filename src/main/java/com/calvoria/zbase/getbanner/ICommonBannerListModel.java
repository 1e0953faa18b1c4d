/*
 * Retrofit service for a GET to banner/getList that sends each map entry as a query parameter and
 * emits one parsed result holding the banner list.
 */
package com.calvoria.zbase.getbanner;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ICommonBannerListModel {

    /**
     * banner常规接口
     */
    @GET("banner/getList")
    Observable<BaseResult<List<CommonBannerListBean>>> getCommonBannerList(@QueryMap Map<String, Object> params);

}
