/*
 * Declares one form POST to ai/collect; params go as form fields and the reply payload is untyped.
 */
package com.calvoria.ai.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICollectAIModel {

    @FormUrlEncoded
    @POST("ai/collect")
    Observable<BaseResult<Object>> collectAI(@FieldMap Map<String, Object> params);

}
