/*
 * Retrofit service with two form POSTs: del_user removes a user, and edit_user_discount sets a
 * member discount; both return untyped results.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubFansDeleteModel {

    /**
     * Same path as IMiniClubAddRoleModel.deleteClubMember.
     */
    @FormUrlEncoded
    @POST("miniclub/del_user")
    Observable<BaseResult<Object>> deleteUser(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("miniclub/edit_user_discount")
    Observable<BaseResult<Object>> setVipDiscount(@FieldMap Map<String, Object> map);
}
