/*
 * Retrofit contract with a single form-encoded POST to user/follow_user; each map entry becomes a
 * form field and the reply body is untyped.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFollowUserModel {

    @FormUrlEncoded
    @POST("user/follow_user")
    Observable<BaseResult<Object>> followUser(@FieldMap Map<String, Object> params);
}
