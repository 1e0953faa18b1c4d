/*
 * PUT upload to a URL passed with each call, with caller-supplied Date, Authorization and
 * Content-Type headers. Because it returns a plain Call, nothing is sent until the caller executes
 * or enqueues it.
 */
package com.calvoria.setting.personaldata.model;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface IUploadAvartApi {
    @PUT
    Call<ResponseBody> upLoadAvatar(@Url String url, @Header("Date") String date, @Header("Authorization") String signature, @Header("Content-Type") String type, @Body RequestBody body);
}
