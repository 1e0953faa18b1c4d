/*
 * Retrofit service declaring form-encoded POST calls for body-type titles, body records, saving a
 * target, uploading a private photo and listing private photos. Each method sends the map's
 * entries as form fields. Each returns an RxJava Observable of the server's BaseResult wrapper, so
 * nothing is sent until something subscribes.
 */
package com.calvoria.mine.archives.main.model;

import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoResponse;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArchiveModel {

    @FormUrlEncoded
    @POST("user/bodyTypeList")
    Observable<BaseResult<List<ArchiveTitleBean>>> requestTitle(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/myBodyRecord")
    Observable<BaseResult<ArchiveTypeBean>> requestData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/setUserBodyTarget")
    Observable<BaseResult<Object>> requestSave(@FieldMap Map<String, Object> map);

    /**
     * 上传私人照片
     */
    @FormUrlEncoded
    @POST("user/upPhoto")
    Observable<BaseResult<Object>> uploadPrivateImg(@FieldMap Map<String, Object> map);

    /**
     * 私人照片列表
     */
    @FormUrlEncoded
    @POST("user/photoList")
    Observable<BaseResult<PrivatePhotoResponse>> requestImg(@FieldMap Map<String, Object> map);
}
