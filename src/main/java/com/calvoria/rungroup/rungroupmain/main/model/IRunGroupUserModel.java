/*
 * Two Retrofit form POST declarations that send their map as url-encoded fields and parse the same
 * List of RunGroupUserBean, so both replies have one type.
 */
package com.calvoria.rungroup.rungroupmain.main.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IRunGroupUserModel {
    @FormUrlEncoded
    @POST("company/companyUsers")
    Observable<BaseResult<List<RunGroupUserBean>>> getRunGroupUser(@FieldMap Map<String, Object> params);


    /**
     * Reads from the department path instead of the company one.
     */
    @FormUrlEncoded
    @POST("department/getLowerDeptUserInfo")
    Observable<BaseResult<List<RunGroupUserBean>>> getAllDepartmentUser(@FieldMap Map<String, Object> params);
}
