/*
 * Retrofit contract for two form-encoded POST calls: canSetQudongId returns a CanEditQudongIDBean
 * result and setQudongId returns an untyped result, and each map entry becomes one form field.
 */
package com.calvoria.setting.personaldata.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CanEditQudongIDBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditQudongIDModel {

    @FormUrlEncoded
    @POST("user/canSetQudongId")
    Observable<BaseResult<CanEditQudongIDBean>> canSetQudongId(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("user/setQudongId")
    Observable<BaseResult<Object>> setQudongId(@FieldMap Map<String, Object> params);
}
