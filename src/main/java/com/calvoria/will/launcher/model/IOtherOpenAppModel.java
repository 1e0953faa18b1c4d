/*
 * Retrofit endpoints used when the app is opened from outside. Each posts a map as form fields and
 * returns the user result as an Observable. refreshLoginInfo posts to the same path as automatic
 * login.
 */
package com.calvoria.will.launcher.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IOtherOpenAppModel {

    /**
     * 外部跳转接口，刷新数据
     */
    @FormUrlEncoded
    @POST("login/loginAuto")
    Observable<BaseResult<BindUser>> refreshLoginInfo(@FieldMap Map<String, Object> map);


    /**
     * 外部跳转接口，BIN获取数据
     */
    @FormUrlEncoded
    @POST("login/wanda_login")
    Observable<BaseResult<BindUser>> getWanDaUser(@FieldMap Map<String, Object> map);


}
