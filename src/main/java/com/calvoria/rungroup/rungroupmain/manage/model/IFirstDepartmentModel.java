/*
 * Fetches first-level departments as a flat list of CompanyDepartmentBean, posting the options map
 * as form fields to the one-list path.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFirstDepartmentModel {

    @FormUrlEncoded
    @POST("department/allDepartmentOneList")
    Observable<BaseResult<List<CompanyDepartmentBean>>> getDepartments(@FieldMap Map<String, Object> options);
}
