/*
 * Declares two form-encoded Retrofit POST calls that create and delete a club user group, each
 * sending its map as form fields and returning an untyped BaseResult.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniCreateClubRoleModel {

    //创建圈子用户组名
    @POST("miniclub/create_group")
    @FormUrlEncoded
    Observable<BaseResult<Object>> createClubRole(@FieldMap Map<String, Object> filedMap);

    //删除圈子用户组名
    @POST("miniclub/delete_group")
    @FormUrlEncoded
    Observable<BaseResult<Object>> deleteClubRole(@FieldMap Map<String, Object> filedMap);

}
