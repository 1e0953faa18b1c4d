/*
 * Manages a member through three form-encoded POST calls: moving them to another department,
 * deleting them, and reading their custom extra fields.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.rungroup.rungroupmain.manage.bean.MemberExtraBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IEditMemberModel {

    @FormUrlEncoded
    @POST("user/changeUserDepartment")
    Observable<BaseResult<Object>> update(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("user/deleteUser")
    Observable<BaseResult<Object>> delete(@FieldMap Map<String, Object> options);

    /**
     * Unlike the other two calls, this one parses its payload into a list of MemberExtraBean, so a
     * change in the response shape shows up here first.
     */
    @FormUrlEncoded
    @POST("user/getCustom")
    Observable<BaseResult<List<MemberExtraBean>>> getExtra(@FieldMap Map<String, Object> options);
}
