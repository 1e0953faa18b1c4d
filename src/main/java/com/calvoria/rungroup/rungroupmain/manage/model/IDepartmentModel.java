/*
 * Fetches the company's departments by posting form fields. It returns one CompanyDepartmentBean
 * rather than a list, unlike the first-level department call.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IDepartmentModel {

    @FormUrlEncoded
    @POST("department/allDepartment")
    Observable<BaseResult<CompanyDepartmentBean>> getCompanyDepartment(@FieldMap Map<String, Object> options);
}
