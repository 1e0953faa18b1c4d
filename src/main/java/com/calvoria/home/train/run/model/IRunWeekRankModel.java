/*
 * Retrofit interface with two form-encoded POST calls, one fetching a page of the weekly ranking
 * and one sending a like. Both take every form field from the caller's map and return RxJava
 * Observables.
 */
package com.calvoria.home.train.run.model;

import com.calvoria.home.train.run.bean.RunWeekRankResultBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunWeekRankModel {
    @FormUrlEncoded
    @POST("sport/weekRank")
    Observable<BaseResult<RunWeekRankResultBean>> getRunWeekResult(@FieldMap Map<String, Object> map);
    /**
     * The reply payload is untyped Object, because the presenter only checks the result's success
     * status and never reads data.
     */
    @FormUrlEncoded
    @POST("sport/weekRankLike")
    Observable<BaseResult<Object>> like(@FieldMap Map<String, Object> map);
}
