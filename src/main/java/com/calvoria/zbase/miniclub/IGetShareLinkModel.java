/*
 * Retrofit service that posts the params map as form fields and returns a scheme link string
 * wrapped in BaseResult.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetShareLinkModel {
    @FormUrlEncoded
    @POST("miniclub/getSchemeLink")
    Observable<BaseResult<String>> getSchemeLink(@FieldMap Map<String, Object> params);
}
