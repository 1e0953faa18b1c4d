/*
 * Retrofit declaration of two form-encoded POSTs, company/edit_super_admin and club/change_manage.
 * Each sends the caller's field map as its form body and emits a BaseResult Observable with no
 * typed payload.
 */
package com.calvoria.rungroup.rungroupmain.permission.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IChangeMasterModel {
    @POST("company/edit_super_admin")
    @FormUrlEncoded
    Observable<BaseResult<Object>> changeMaster(@FieldMap Map<String,Object> map);

    @POST("club/change_manage")
    @FormUrlEncoded
    Observable<BaseResult<Object>> changeClubMaster(@FieldMap Map<String,Object> map);
}
