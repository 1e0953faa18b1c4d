/*
 * Retrofit service for the face endpoints: each method POSTs the given map as form-encoded fields
 * and emits the response wrapped in BaseResult.
 */
package com.calvoria.zbase.faceverify;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 人脸验证接口
 */
public interface IFaceVerifyModel {

    /**
     * Shared by faceCheck and nameCheck; its response data is untyped.
     */
    @FormUrlEncoded
    @POST("face/check")
    Observable<BaseResult<Object>> faveCheck(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("face/submit")
    Observable<BaseResult<FaceVerifyBean>> faveVerify(@FieldMap Map<String, Object> params);

    //阿里云SDK验证接口
    @FormUrlEncoded
    @POST("aliyun/face/submit")
    Observable<BaseResult<FaceVerifyBean2>> faveVerify2(@FieldMap Map<String, Object> params);
}
