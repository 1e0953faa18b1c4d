/*
 * Retrofit service that posts the given map as form fields to sms_code_verify and emits the parsed
 * BaseResult.
 */
package com.calvoria.zbase.phoneandcode;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICheckPhoneCodeModel {
    @FormUrlEncoded
    @POST("sms_code_verify")
    Observable<BaseResult<Object>> checkCode(@FieldMap Map<String, Object> map);
}
