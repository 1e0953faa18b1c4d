/*
 * Declares the Retrofit endpoint for one-tap login: fastLogin POSTs each map entry as a form field
 * to login/ym_mobile_login, relative to the base URL, and emits a BaseResult wrapping a BindUser.
 */
package com.calvoria.will.login.other.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFastLoginModel {

    /**
     *  一键登录后台接口
     *
     * @param paramsMap
     * @return
     */
    @FormUrlEncoded
    @POST("login/ym_mobile_login")
    Observable<BaseResult<BindUser>> fastLogin(@FieldMap Map<String, Object> paramsMap);


}
