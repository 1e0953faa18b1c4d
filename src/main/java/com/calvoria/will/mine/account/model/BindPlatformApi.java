/*
 * Retrofit interface with one form-encoded POST to member/cancelWx. The field map becomes the form
 * body, and the reply arrives as an Observable of BaseResult.
 */
package com.calvoria.will.mine.account.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindPlatformApi {

    @POST("member/cancelWx")
    @FormUrlEncoded
    Observable<BaseResult<Object>> unBindPlatform(@FieldMap Map<String, Object> params);
}
