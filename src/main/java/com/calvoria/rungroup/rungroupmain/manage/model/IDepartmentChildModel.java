/*
 * Fetches child departments as a list with a GET request, passing token, version and app_channel
 * as query parameters.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CompanyDepartmentBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IDepartmentChildModel {

    /**
     * No form body is sent, so every value travels in the URL, and Retrofit omits any query
     * parameter whose argument is null.
     */
    @GET("department/child_departments")
    Observable<BaseResult<List<CompanyDepartmentBean>>> child_departments(
            @Query("token") String token,
            @Query("version") String version,
            @Query("app_channel") String channel
    );
}
