/*
 * Retrofit calls for a signed direct upload: one asks the app server to sign a request string, the
 * other PUTs the file body to an absolute URL with Date, Authorization and Content-Type headers
 * that the caller supplies.
 */
package com.calvoria.zbase.uploadfile;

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

public interface UploadFileModel {
    @FormUrlEncoded
    @POST("tools/getQdOssCode")
    Observable<BaseResult<String>> getJdCode(@FieldMap Map<String, Object> params);

    @PUT
    Call<ResponseBody> upLoadFile(@Url String url,
                                  @Header("Date") String date,
                                  @Header("Authorization") String Authorization,
                                  @Header("Content-Type") String fileType,
                                  @Body RequestBody body);
}
