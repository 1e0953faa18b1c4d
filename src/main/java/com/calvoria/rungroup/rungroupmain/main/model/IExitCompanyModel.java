/*
 * Retrofit form POST declaration that sends the map as url-encoded fields; the payload inside
 * BaseResult stays untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IExitCompanyModel {
    @FormUrlEncoded
    @POST("user/quitCompany")
    Observable<BaseResult<Object>> exitCompany(@FieldMap Map<String, Object> params);
}
