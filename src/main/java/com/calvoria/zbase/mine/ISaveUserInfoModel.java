/*
 * Retrofit description of a form-encoded POST to user/saveUserInfo; map entries become form
 * fields, and the reply body is left untyped as Object.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISaveUserInfoModel {
    @FormUrlEncoded
    @POST("user/saveUserInfo")
    Observable<BaseResult<Object>> saveUserInfo(@FieldMap Map<String,Object> map);
}
