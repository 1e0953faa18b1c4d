/*
 * Form POST that deletes an image; the map's entries become url-encoded fields, and the reply is a
 * BaseResult with an untyped payload.
 */
package com.calvoria.rungroup.club.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IClubDeleteImgModel {
    //删除图片
    @FormUrlEncoded
    @POST("club/del_img")
    Observable<BaseResult<Object>> deleteImg(@FieldMap Map<String, Object> map);

}
