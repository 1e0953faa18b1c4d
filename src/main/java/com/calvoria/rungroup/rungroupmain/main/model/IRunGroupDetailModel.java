/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and parses the payload
 * into RunGroupDetailBean inside BaseResult, returned as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupDetailModel {
    @FormUrlEncoded
    @POST("company/companyInfo")
    Observable<BaseResult<RunGroupDetailBean>> getRunGroupMain(@FieldMap Map<String, Object> params);
}
