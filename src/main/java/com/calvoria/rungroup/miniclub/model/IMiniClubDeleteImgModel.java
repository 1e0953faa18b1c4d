/*
 * Retrofit service that deletes an image with a form-encoded POST to del_img, returning a
 * BaseResult with an untyped payload.
 */
package com.calvoria.rungroup.miniclub.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMiniClubDeleteImgModel {

    @FormUrlEncoded
    @POST("miniclub/del_img")
    Observable<BaseResult<Object>> deleteImg(@FieldMap Map<String, Object> map);

}
