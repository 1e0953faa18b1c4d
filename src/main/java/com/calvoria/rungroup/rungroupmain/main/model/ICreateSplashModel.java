/*
 * Retrofit form POST declaration that sends the map as url-encoded fields to company/addOpenAdv;
 * the payload inside BaseResult comes back untyped as Object.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICreateSplashModel {
    @FormUrlEncoded
    @POST("company/addOpenAdv")
    Observable<BaseResult<Object>> createSplash(@FieldMap Map<String, Object> params);
}
