/*
 * Retrofit contract for the two steps of an avatar upload. getJdCode posts form fields to obtain
 * an authorization string. upLoadAvatar then PUTs the raw image body to a full URL supplied by the
 * caller, carrying the Date, Authorization and Content-Type headers.
 */
package com.calvoria.will.login.data.model;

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

public interface IUploadAvartApi {
    /**
     * 获取上传头像所需的授权码
     */
    @FormUrlEncoded
    @POST("tools/getQdOssCode")
    Observable<BaseResult<String>> getJdCode(@FieldMap Map<String, Object> map);

    @PUT
    Call<ResponseBody> upLoadAvatar(
            @Url String url,
            @Header("Date") String time,
            @Header("Authorization") String authcode,
            @Header("Content-Type") String type,
            @Body RequestBody body);
}
