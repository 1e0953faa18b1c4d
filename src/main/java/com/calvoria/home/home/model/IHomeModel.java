/*
 * Retrofit service for home screen requests. The version check, crash log report, location update
 * and code fetch are form-encoded POSTs. Each of those returns an RxJava Observable of a wrapped
 * result.
 */
package com.calvoria.home.home.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AppVersionBean;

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

public interface IHomeModel {

    @FormUrlEncoded
    @POST("index/checkVersion")
    Observable<BaseResult<AppVersionBean>> requestVersion(@FieldMap Map<String, Object> params);
    /**
     * 上报crash错误日志
     */
    @FormUrlEncoded
    @POST("upload_crash_log")
    Observable<BaseResult<Object>> upload_crash_log(@FieldMap Map<String, Object> params);

    /**
     * lbs 位置信息
     */
    @FormUrlEncoded
    @POST("es/user_exchange/update_user")
    Observable<BaseResult<Object>> addLbs(@FieldMap Map<String, Object> params);

    /**
     * The result data is a plain String.
     */
    @FormUrlEncoded
    @POST("tools/getQdOssCode")
    Observable<BaseResult<String>> getJdCode(@FieldMap Map<String, Object> params);

    /**
     * 上传错误日志接口
     */
    @PUT
    Call<ResponseBody> upLoadErrorLog(@Url String url
            , @Header("Date") String date
            , @Header("Authorization") String authorization
            ,@Header("Content-Type") String contentType
            ,@Body RequestBody requestBody);

}
