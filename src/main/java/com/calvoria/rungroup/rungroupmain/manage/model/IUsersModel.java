/*
 * Fetches a department's users as a list of RunGroupUserBean, posting form fields to the same path
 * and with the same signature as IMemberModel.getUsers.
 */
package com.calvoria.rungroup.rungroupmain.manage.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IUsersModel {
    @FormUrlEncoded
    @POST("department/getDepartmentUsers")
    Observable<BaseResult<List<RunGroupUserBean>> > getUsers(@FieldMap Map<String, Object> options);
}
