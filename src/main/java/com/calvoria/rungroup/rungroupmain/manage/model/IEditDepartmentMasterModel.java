/*
 * Assigns a department administrator by posting the options map as form fields, and returns an
 * untyped payload inside BaseResult.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditDepartmentMasterModel {

    @FormUrlEncoded
    @POST("department/addDeptAdmin")
    Observable<BaseResult<Object>> addDeptAdmin(@FieldMap Map<String, Object> options);
}
