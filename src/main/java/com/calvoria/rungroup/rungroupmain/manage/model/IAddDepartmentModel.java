/*
 * Creates a department by posting the options map as form fields to the user/createDepartment
 * path, and emits the server's BaseResult wrapping an AddDepartmentBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.AddDepartmentBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAddDepartmentModel {

    @FormUrlEncoded
    @POST("user/createDepartment")
    Observable<BaseResult<AddDepartmentBean>> create(@FieldMap Map<String, Object> options);
}
