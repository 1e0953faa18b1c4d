/*
 * Two Retrofit form POST declarations under the company_task path; both send their map as
 * url-encoded fields and return an RxJava Observable of BaseResult, one parsing a
 * RunGroupReceiveIntegralBean and the other leaving the payload untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupReceiveIntegralBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupReceiveIntegralModel {
    /**
     * Posts to company_task/receive and returns the receive bean.
     */
    @FormUrlEncoded
    @POST("company_task/receive")
    Observable<BaseResult<RunGroupReceiveIntegralBean>> receiveIntegral(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("company_task/company_sign")
    Observable<BaseResult<Object>> runGroupSignIn(@FieldMap Map<String, Object> params);
}
