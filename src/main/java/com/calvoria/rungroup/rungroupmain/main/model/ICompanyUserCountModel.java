/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and parses the payload
 * into CompanyUserCountBean inside BaseResult, returned as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.CompanyUserCountBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICompanyUserCountModel {
    @FormUrlEncoded
    @POST("company/getUserCount")
    Observable<BaseResult<CompanyUserCountBean>> getCompanyUserCount(@FieldMap Map<String, Object> params);
}
