/*
 * Declares one Retrofit GET call that fetches the gold-info summary, with each map entry sent as a
 * query parameter and the parsed result returned as an Observable.
 */
package com.calvoria.home.train.main.adsgold.model;

import com.calvoria.home.train.main.adsgold.bean.AdGoldsBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IADSingTaskModel {
    @GET("gold/get_gold_info")
    Observable<BaseResult<AdGoldsBean>> getAdGoldsInfo(@QueryMap Map<String, Object> paramsValue);
}
