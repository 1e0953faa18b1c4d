/*
 * Retrofit form POST declaration that sends the map entries as url-encoded fields and parses the
 * reply's payload into CheckCompanyBean inside BaseResult, delivered through an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.CheckCompanyBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICheckCompanyModel {
    @FormUrlEncoded
    @POST("user/check_join_company_status")
    Observable<BaseResult<CheckCompanyBean>> checkCompany(@FieldMap Map<String, Object> params);
}
