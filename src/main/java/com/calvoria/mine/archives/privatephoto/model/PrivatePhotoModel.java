/*
 * Retrofit service with two form-encoded POST calls: one fetches a page of photos wrapped in
 * BaseResult, the other uploads a single photo URL. Callers build the whole field map; nothing
 * here adds parameters.
 */
package com.calvoria.mine.archives.privatephoto.model;

import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoResponse;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrivatePhotoModel {

    /**
     * 获取私照
     */
    @FormUrlEncoded
    @POST("user/photoList")
    Observable<BaseResult<PrivatePhotoResponse>> getPrivatePhoto(
            @FieldMap Map<String, Object> params);


    /**
     * 上传单张私照
     */
    @FormUrlEncoded
    @POST("user/upPhoto")
    Observable<BaseResult<Object>> uploadPrivateImg(
            @FieldMap Map<String, Object> params);
}
