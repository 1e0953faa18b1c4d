/*
 * Retrofit declaration of a form-encoded POST to department/getLowerDeptAndDeptAdmin. It sends the
 * caller's field map and emits a BaseResult whose data is a list of DepartmentMasterListBean
 * entries.
 */
package com.calvoria.rungroup.rungroupmain.permission.model;

import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentMasterListBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetDepartmentMasterModel {

    @POST("department/getLowerDeptAndDeptAdmin")
    @FormUrlEncoded
    Observable<BaseResult<List<DepartmentMasterListBean>>> getDepartmentMaster(@FieldMap Map<String,Object> map);

}
