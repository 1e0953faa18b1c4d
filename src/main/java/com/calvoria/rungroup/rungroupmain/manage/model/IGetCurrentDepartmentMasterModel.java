/*
 * Reads the current department's administrator settings as a DepartmentManagerBean, and posts a
 * switch on a department limit, with form fields for both.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentManagerBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IGetCurrentDepartmentMasterModel {

    @FormUrlEncoded
    @POST("department/deptSetUp")
    Observable<BaseResult<DepartmentManagerBean>> getCurrentDepartmentMaster(@FieldMap Map<String, Object> options);


    /**
     * The limit switch returns an untyped payload, so callers get only the BaseResult wrapper's
     * typed fields.
     */
    @FormUrlEncoded
    @POST("department/limitSwitch")
    Observable<BaseResult<Object>> limitSwitch(@FieldMap Map<String, Object> options);

}
