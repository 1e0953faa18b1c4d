/*
 * Retrofit contract for two form-encoded POST endpoints, one binding a phone and one at the
 * WeChat-register path. Each sends its fields as a field map and emits a BaseResult wrapping a
 * BindUser.
 */
package com.calvoria.will.login.phone.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IBindPhoneModel {

    /**
     * Each map entry becomes one form field, so the keys the presenter puts in the map are the
     * exact names the server receives.
     */
    @POST("login/user/bind_phone")
    @FormUrlEncoded
    Observable<BaseResult<BindUser>> bindPhone(@FieldMap Map<String, Object> options);


    @POST("login/wechat_register")
    @FormUrlEncoded
    Observable<BaseResult<BindUser>> wechatRegister(@FieldMap Map<String, Object> options);

}
