package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonAllRoleBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 迷你跑圈子小组具体人员 - 所属圈子小组页面
 */

public interface IMiniClubRolePersonAllRoleModel {

    //所属圈子小组页面数据 - 获取人员所属的圈子小组
    @POST("miniclub/user_group")
    @FormUrlEncoded
    Observable<BaseResult<ClubRolePersonAllRoleBean>> getClubRolePersonAllRole(@FieldMap Map<String, Object> filedMap);

    //所属圈子小组页面操作 - 移出特定圈子小组
    @POST("miniclub/group_del_user")
    @FormUrlEncoded
    Observable<BaseResult<Object>> deleteRolePerson(@FieldMap Map<String, Object> filedMap);

    //所属圈子小组页面操作 - 移出全部圈子小组
    @POST("miniclub/user_del_many_group")
    @FormUrlEncoded
    Observable<BaseResult<Object>> deleteAllRolePerson(@FieldMap Map<String, Object> filedMap);

}
