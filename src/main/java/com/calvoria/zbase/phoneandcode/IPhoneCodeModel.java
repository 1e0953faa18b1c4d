/*
 * Retrofit service that posts the map as form fields to send-sms-code to request an SMS code.
 */
package com.calvoria.zbase.phoneandcode;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPhoneCodeModel {
    @FormUrlEncoded
    @POST("send-sms-code")
    Observable<BaseResult<Object>> sendSms(@FieldMap Map<String, Object> map);
}
