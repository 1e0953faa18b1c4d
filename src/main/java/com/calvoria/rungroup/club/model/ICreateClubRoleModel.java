/*
 * Creates and deletes club roles through create_group and delete_group form POSTs; both return
 * untyped payloads and send the map entries as form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICreateClubRoleModel {
    //创建俱乐部角色
    @FormUrlEncoded
    @POST("club/create_group")
    Observable<BaseResult<Object>> createClubRole(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("club/delete_group")
    Observable<BaseResult<Object>> deleteClubRole(@FieldMap Map<String, Object> map);

}
