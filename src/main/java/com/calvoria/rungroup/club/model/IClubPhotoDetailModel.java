/*
 * Photo detail service: all posts to img_info and returns ClubPhotoDetailBean, while deleteAll
 * posts to del_photo with an untyped reply; both send the map as form fields.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubPhotoDetailModel {
    @FormUrlEncoded
    @POST("club/img_info")
    Observable<BaseResult<ClubPhotoDetailBean>> all(@FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST("club/del_photo")
    Observable<BaseResult<Object>> deleteAll(@FieldMap Map<String, Object> map);
}
