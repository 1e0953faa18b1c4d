/*
 * Retrofit service with two form-encoded POSTs: create_photo returns a ClubCreatePhotoBean, and
 * add_img, which uploadClubPhoto calls, returns an untyped result.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubCreatePhotoModel {

    @FormUrlEncoded
    @POST("miniclub/create_photo")
    Observable<BaseResult<ClubCreatePhotoBean>> createClubPhoto(@FieldMap Map<String, Object> map);

    /**
     * Fields are sent as URL-encoded form text, not multipart, so any image data must already be
     * strings, such as URLs.
     */
    @FormUrlEncoded
    @POST("miniclub/add_img")
    Observable<BaseResult<Object>> uploadClubPhoto(@FieldMap Map<String, Object> map);

}
