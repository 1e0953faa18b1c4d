/*
 * Retrofit form POST declaration that sends the map as url-encoded fields and parses the reply's
 * payload into EditCompanyResultBean inside BaseResult, returned as an RxJava Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.EditCompanyResultBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditRunGroupModel {
    @FormUrlEncoded
    @POST("company/saveCompany")
    Observable<BaseResult<EditCompanyResultBean>> saveCompany(@FieldMap Map<String, Object> params);

}
