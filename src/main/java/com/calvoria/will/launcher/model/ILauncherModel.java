/*
 * Retrofit endpoint for automatic login. The map is posted as form fields, and the user result
 * arrives as an RxJava Observable.
 */
package com.calvoria.will.launcher.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ILauncherModel {

    @FormUrlEncoded
    @POST("login/loginAuto")
    Observable<BaseResult<BindUser>> loginAuto(@FieldMap Map<String, Object> map);

}
