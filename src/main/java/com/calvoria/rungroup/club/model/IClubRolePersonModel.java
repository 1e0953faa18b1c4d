/*
 * Form POST to club/group_info returning ClubRolePersonBean; the map's entries become url-encoded
 * form fields in the request body.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubRolePersonModel {
    @FormUrlEncoded
    @POST("club/group_info")
    Observable<BaseResult<ClubRolePersonBean>> getClubRolePerson(@FieldMap Map<String,Object> map);
}
