/*
 * Declares one Retrofit GET call that fetches the sign-in calendar list; each map entry becomes a
 * query parameter and the result arrives as an RxJava Observable.
 */
package com.calvoria.home.train.main.adsgold.model;

import com.calvoria.zbase.ad.AdSingDaysBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IADSingDaysModel {

    @GET("gold/get_calendar_list")
    Observable<BaseResult<List<AdSingDaysBean>>> getAdSignDays(@QueryMap Map<String, Object> paramsValue);
}
