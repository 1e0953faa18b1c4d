/*
 * Retrofit contract that writes privacy settings with one form-encoded POST; each map entry
 * becomes a form field and the reply body is untyped.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISetPersonPrivacyModel {

    @FormUrlEncoded
    @POST("user/set_user_privacy")
    Observable<BaseResult<Object>> setPersonPrivacy(@FieldMap Map<String, Object> params);
}
