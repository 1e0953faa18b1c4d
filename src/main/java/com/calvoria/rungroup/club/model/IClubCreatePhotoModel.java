/*
 * Two form POSTs for club photos: create_photo returns a ClubCreatePhotoBean, while add_img
 * returns an untyped payload.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubCreatePhotoModel {
    @FormUrlEncoded
    @POST("club/create_photo")
    Observable<BaseResult<ClubCreatePhotoBean>> createClubPhoto(@FieldMap Map<String, Object> map);

    /**
     * Nothing here links this call to create_photo, so any order between the two is left to
     * callers.
     */
    @FormUrlEncoded
    @POST("club/add_img")
    Observable<BaseResult<Object>> uploadClubPhoto(@FieldMap Map<String, Object> map);

}
