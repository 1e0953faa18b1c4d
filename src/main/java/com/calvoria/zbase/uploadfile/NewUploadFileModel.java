/*
 * Retrofit endpoint that posts one multipart file part to the team upload path and returns a
 * wrapped result holding the file source.
 */
package com.calvoria.zbase.uploadfile;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.UploadPNGBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NewUploadFileModel {
    @Multipart
    @POST("team/uploadFile")
    Call<BaseResult<UploadPNGBean>> uploadFile(@Part MultipartBody.Part filePart);
}
