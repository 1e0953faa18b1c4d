/*
 * Retrofit service that posts the map as form fields to send-voice-code and emits the parsed
 * BaseResult.
 */
package com.calvoria.zbase.phoneandcode;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPhoneVoiceCodeModel {
    @FormUrlEncoded
    @POST("send-voice-code")
    Observable<BaseResult<Object>> sendVoiceCode(@FieldMap Map<String, Object> map);
}
