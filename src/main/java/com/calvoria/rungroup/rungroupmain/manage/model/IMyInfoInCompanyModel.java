/*
 * Fetches the signed-in user's data within a company by posting form fields, and emits a
 * BaseResult wrapping one MyInfoInCompanyBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MyInfoInCompanyBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMyInfoInCompanyModel {

    @FormUrlEncoded
    @POST("company/getMyData")
    Observable<BaseResult<MyInfoInCompanyBean>> getMyInfo(@FieldMap Map<String, Object> options);
}
