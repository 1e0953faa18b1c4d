/*
 * Club member service that fetches the member list as ClubMemberListResultBean, deletes a member,
 * and adds a user to a role group, all as url-encoded form POSTs.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMemberListResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubMemberListModel {
    @FormUrlEncoded
    @POST("club/user_list")
    Observable<BaseResult<ClubMemberListResultBean>> getClubMemberList(@FieldMap Map<String, Object> map);
    @FormUrlEncoded
    @POST("club/del_user")
    Observable<BaseResult<Object>> deleteClubMember(@FieldMap Map<String, Object> map);
    /**
     * Its path is group_add_user, so membership changes made here are per group.
     */
    @FormUrlEncoded
    @POST("club/group_add_user")
    Observable<BaseResult<Object>> addUserRole(@FieldMap Map<String, Object> map);

}
