/*
 * Fetches application counts for a company by posting the options map as form fields, and emits a
 * BaseResult wrapping one ApplyCountBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyCountBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IApplyCountModel {

    @FormUrlEncoded
    @POST("company/applyCount")
    Observable<BaseResult<ApplyCountBean>> getApplyCount(@FieldMap Map<String, Object> options);
}
