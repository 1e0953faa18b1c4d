/*
 * Renames and deletes departments through two form-encoded POST calls under the user path. Both
 * take their fields from an options map and return untyped payloads.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditDepartmentModel {

    @FormUrlEncoded
    @POST("user/changeDepartmentName")
    Observable<BaseResult<Object>> update(@FieldMap Map<String, Object> options);

    /**
     * Deletion shares the rename call's map-based signature, so the keys each call needs are
     * decided by whoever builds the map.
     */
    @FormUrlEncoded
    @POST("user/delDepartment")
    Observable<BaseResult<Object>> delete(@FieldMap Map<String, Object> options);
}
