/*
 * Fetches user counts for the no-group data path by posting the options map as form fields, and
 * emits a BaseResult wrapping one UserCountBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.UserCountBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IUserCountModel {

    @FormUrlEncoded
    @POST("department/noGroupData")
    Observable<BaseResult<UserCountBean>> getUserCount(@FieldMap Map<String, Object> options);
}
