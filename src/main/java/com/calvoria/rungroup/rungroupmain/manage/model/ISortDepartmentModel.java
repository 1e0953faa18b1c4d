/*
 * Calls the department sort path with a GET, putting every map entry into the query string instead
 * of a form body and returning an untyped payload.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ISortDepartmentModel {
    @GET("department/sort")
    Observable<BaseResult<Object>> sort(@QueryMap Map<String, Object> options);
}
