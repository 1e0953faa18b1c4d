/*
 * Retrofit service with two form POSTs: group_add_user to add a user role and del_user to remove a
 * member, each with an untyped reply.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubAddRoleModel {
    @FormUrlEncoded
    @POST("miniclub/group_add_user")
    Observable<BaseResult<Object>> addUserRole(@FieldMap Map<String, Object> map);

    /**
     * Same del_user path as IMiniClubFansDeleteModel.deleteUser.
     */
    @FormUrlEncoded
    @POST("miniclub/del_user")
    Observable<BaseResult<Object>> deleteClubMember(@FieldMap Map<String, Object> map);
}
