/*
 * Retrofit contract for creating an account: register posts form fields and returns the new
 * BindUser, while getDefaultInfo issues a GET with query parameters to fetch default nickname
 * data.
 */
package com.calvoria.will.login.data.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.NewUserDefaultInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IUpdateUserModel {

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResult<BindUser>> register(@FieldMap Map<String, Object> map);

    @GET("user/nickname")
    Observable<BaseResult<NewUserDefaultInfo>> getDefaultInfo(@QueryMap Map<String, Object> map);
}
