/*
 * Retrofit declaration of a form-encoded POST to company/add_company_son_admin. It sends the
 * caller's field map as the body and emits a BaseResult Observable.
 */
package com.calvoria.rungroup.rungroupmain.permission.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAddChildMasterModel {
    @POST("company/add_company_son_admin")
    @FormUrlEncoded
    Observable<BaseResult<Object>> addChildMaster(@FieldMap Map<String,Object> map);
}
