/*
 * Form POST to club/photo_list returning ClubPhotoResultBean; each map entry is sent as one
 * url-encoded form field.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubPhotoResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubPhotoModel {
    @FormUrlEncoded
    @POST("club/photo_list")
    Observable<BaseResult<ClubPhotoResultBean>> getClubPhoto(@FieldMap Map<String,Object> map);
}
