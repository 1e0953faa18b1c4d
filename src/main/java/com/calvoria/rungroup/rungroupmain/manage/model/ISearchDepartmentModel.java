/*
 * Searches departments through the index path rather than the department path, posting form fields
 * and returning a list of SearchDepartmentBean.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.SearchDepartmentBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISearchDepartmentModel {

    @FormUrlEncoded
    @POST("index/searchDeptList")
    Observable<BaseResult<List<SearchDepartmentBean>>> searchDepartment(@FieldMap Map<String, Object> options);
}
