/*
 * Form POST to club/group_list that parses the payload into a list of ClubRoleBean; map entries
 * become url-encoded form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRoleBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubRoleModel {
    @FormUrlEncoded
    @POST("club/group_list")
    Observable<BaseResult<List<ClubRoleBean>>> getClubRoleList(@FieldMap Map<String,Object> map);
}
