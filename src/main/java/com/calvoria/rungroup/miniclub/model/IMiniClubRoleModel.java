package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRoleBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 迷你跑圈子小组类型 - 管理圈子小组小组成员页面
 */

public interface IMiniClubRoleModel {

    //管理圈子小组小组成员页面列表
    @POST("miniclub/group_list")
    @FormUrlEncoded
    Observable<BaseResult<List<ClubRoleBean>>> getClubRoleList(@FieldMap Map<String, Object> filedMap);

}
