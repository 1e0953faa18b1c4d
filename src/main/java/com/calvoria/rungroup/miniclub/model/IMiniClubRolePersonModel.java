package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 迷你跑圈子小组类型 - 圈子小组的所有人员页面
 */

public interface IMiniClubRolePersonModel {

    //圈子小组的所有人员页面数据
    @POST("miniclub/group_info")
    @FormUrlEncoded
    Observable<BaseResult<ClubRolePersonBean>> getClubRolePerson(@FieldMap Map<String, Object> filedMap);

}
