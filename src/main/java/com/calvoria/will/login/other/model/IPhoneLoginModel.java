/*
 * Declares the Retrofit endpoint for SMS login: smsLogin POSTs each map entry as a form field to
 * login/sms_login and emits a BaseResult wrapping a BindUser.
 */
package com.calvoria.will.login.other.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IPhoneLoginModel {


    /**
     *  手机号登录请求接口
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("login/sms_login")
    Observable<BaseResult<BindUser>> smsLogin(@FieldMap Map<String, Object> paramsMap);
}
