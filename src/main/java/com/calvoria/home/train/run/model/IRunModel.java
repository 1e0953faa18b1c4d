/*
 * Retrofit interface for the daily sport request. Every form field comes from the caller's map,
 * and the reply arrives as an RxJava Observable wrapping a BaseResult.
 */
package com.calvoria.home.train.run.model;

import com.calvoria.home.train.run.bean.UserRunningParams;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunModel {
    @FormUrlEncoded
    @POST("sport/todaySport")
    Observable<BaseResult<UserRunningParams>> getUserRunningParams(@FieldMap Map<String, Object> map);
}
