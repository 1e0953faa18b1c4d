/*
 * Retrofit interface for the album upload flow: one form POST has the server sign an upload
 * request, a bare PUT sends the file bytes to a caller-supplied URL with signed headers, and a
 * second form POST registers the stored picture's URL for the user.
 */
package com.calvoria.mine.archives.timealbum.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * The form calls return RxJava Observables, and the PUT returns a plain Call, so the presenter
 * subscribes to the first two and enqueues the third.
 */
public interface TimeAlbumModel {

    // 获取京东key文件码
    @FormUrlEncoded
    @POST("tools/getQdOssCode")
    Observable<BaseResult<String>> getJdCode(@FieldMap Map<String, Object> params);

    // 上传文件
    @PUT
    Call<ResponseBody> upLoadAvatar(@Url String url,
                                    @Header("Date") String date,
                                    @Header("Authorization") String authorization,
                                    @Header("Content-Type") String type,
                                    @Body RequestBody requestBody);

    //用户私照 上传接口
    @FormUrlEncoded
    @POST("user/upPhoto")
    Observable<BaseResult<Object>> uploadPrivateImg(@FieldMap Map<String, Object> params);
}
