/*
 * Retrofit declaration of a form-encoded POST to company/company_son_admin_list. It sends the
 * caller's field map and emits a BaseResult whose data is a list of RunGroupUserBean.
 */
package com.calvoria.rungroup.rungroupmain.permission.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IChildMasterModel {
    @POST("company/company_son_admin_list")
    @FormUrlEncoded
    Observable<BaseResult<List<RunGroupUserBean>>> childMaster(@FieldMap Map<String,Object> map);
}
