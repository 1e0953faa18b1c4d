/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and parses the payload
 * into ApplyJoinCompanyBean inside BaseResult, returned through an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.ApplyJoinCompanyBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IJoinCompanyModel {
    @FormUrlEncoded
    @POST("user/joinCompany")
    Observable<BaseResult<ApplyJoinCompanyBean>> joinCompany(@FieldMap Map<String, Object> params);
}
