/*
 * Role membership service: user_group returns ClubRolePersonAllRoleBean, and group_del_user and
 * user_del_many_group post removals for one group or many; all are form POSTs with untyped replies
 * apart from the first.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonAllRoleBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubRolePersonAllRoleModel {
    @FormUrlEncoded
    @POST("club/user_group")
    Observable<BaseResult<ClubRolePersonAllRoleBean>> getClubRolePersonAllRole(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("club/group_del_user")
    Observable<BaseResult<Object>> deleteRolePerson(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("club/user_del_many_group")
    Observable<BaseResult<Object>> deleteAllRolePerson(@FieldMap Map<String,Object> map);
}
