/*
 * Retrofit contract that posts form-encoded fields to survey/complementUserInfo and returns an
 * Observable of an untyped BaseResult.
 */
package com.calvoria.will.login.data.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMotionTargetModel {

    @FormUrlEncoded
    @POST("survey/complementUserInfo")
    Observable<BaseResult<Object>> completeUserInfo(@FieldMap Map<String, String> map);

}
