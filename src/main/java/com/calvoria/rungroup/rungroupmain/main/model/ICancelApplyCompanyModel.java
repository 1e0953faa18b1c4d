/*
 * Retrofit form POST declaration; @FormUrlEncoded is required for @FieldMap, which sends each map
 * entry as a form field, and the payload stays untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICancelApplyCompanyModel {
    @FormUrlEncoded
    @POST("user/cancelApplyJoinCompany")
    Observable<BaseResult<Object>> cancelApplyCompany(@FieldMap Map<String, Object> params);

}
