/*
 * Retrofit interface that posts an organization's edited basic info as a form-encoded body and
 * returns the server's result as an Observable.
 */
package com.calvoria.rungroup.organization.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditOrgInfoModel {

    @FormUrlEncoded
    @POST("organization/updateBasicsInfo")
    Observable<BaseResult<Object>> editOrgInfo(@FieldMap Map<String, Object> params);
}
