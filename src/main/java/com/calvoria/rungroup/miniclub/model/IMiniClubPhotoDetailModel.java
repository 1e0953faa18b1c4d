/*
 * Retrofit service for photo details: all posts a form to miniclub/img_info, orgAll sends a GET to
 * organization/img_info, both parse into ClubPhotoDetailBean, and deleteAll posts to del_photo.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IMiniClubPhotoDetailModel {

    @FormUrlEncoded
    @POST("miniclub/img_info")
    Observable<BaseResult<ClubPhotoDetailBean>> all(@FieldMap Map<String, Object> map);

    /**
     * Same reply bean as all, but the parameters go in the query string, not the body.
     */
    @GET("organization/img_info")
    Observable<BaseResult<ClubPhotoDetailBean>> orgAll(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("miniclub/del_photo")
    Observable<BaseResult<Object>> deleteAll(@FieldMap Map<String, Object> map);

}
