/*
 * Form POST to club/manage_user_info whose reply is parsed into ClubMasterInfoBean; the map's
 * entries become url-encoded form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMasterInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubMasterModel {
    @FormUrlEncoded
    @POST("club/manage_user_info")
    Observable<BaseResult<ClubMasterInfoBean>> getClubMasterInfo(@FieldMap Map<String, Object> map);

}
