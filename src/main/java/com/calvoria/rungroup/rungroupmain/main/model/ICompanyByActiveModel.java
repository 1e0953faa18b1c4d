/*
 * Retrofit form POST declaration: map entries become url-encoded fields, and the reply's payload
 * is parsed into a single ActiveByCompanyData object inside BaseResult, through an RxJava
 * Observable.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.rungroup.rungroupmain.main.bean.ActiveByCompanyData;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICompanyByActiveModel {
    @FormUrlEncoded
    @POST("activity/get_activity_list")
    Observable<BaseResult<ActiveByCompanyData>> activityByCompany(@FieldMap Map<String, Object> params);
}
