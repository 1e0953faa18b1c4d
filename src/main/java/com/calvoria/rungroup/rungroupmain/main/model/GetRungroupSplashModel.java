/*
 * Retrofit GET declarations for splash adverts: each method sends its map entries as URL query
 * parameters and returns an RxJava Observable of the shared BaseResult wrapper.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WillSplashADBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface GetRungroupSplashModel {
    /**
     * The list sits two levels deep: BaseResult holds a BaseListDataBean, which holds the List.
     */
    @GET("company/getOpenAdvList")
    Observable<BaseResult<BaseListDataBean<List<WillSplashADBean>>>> getRungroupSplashList(@QueryMap Map<String, Object> params);

    @GET("company/delOpenDel")
    Observable<BaseResult<Object>> setAdvDelete(@QueryMap Map<String, Object> params);

    @GET("company/advIsUse")
    Observable<BaseResult<Object>> setAdvIsUse(@QueryMap Map<String, Object> params);

    @GET("company/giveUpExamine")
    Observable<BaseResult<Object>> setGiveUp(@QueryMap Map<String, Object> params);


}
