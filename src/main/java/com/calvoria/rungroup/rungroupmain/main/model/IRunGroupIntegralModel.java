/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and parses the payload
 * into one RunGroupIntegralBean inside BaseResult, returned through an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupIntegralBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupIntegralModel {
    /**
     * Lists special tasks.
     */
    @FormUrlEncoded
    @POST("company_task/get_special_list")
    Observable<BaseResult<RunGroupIntegralBean>> getRunGroupIntegral(@FieldMap Map<String, Object> params);

}
