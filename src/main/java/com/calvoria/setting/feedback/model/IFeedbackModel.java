/*
 * Declares the two Retrofit form POST calls the feedback screen uses: one submits the feedback
 * fields, and the other asks the server for the signature string that authorizes an image upload
 * to cloud storage.
 */
package com.calvoria.setting.feedback.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IFeedbackModel {

    /**
     * 添加反馈
     */
    @FormUrlEncoded
    @POST("index/feedback")
    Observable<BaseResult<Object>> addFeedback(@FieldMap Map<String, Object> map);


    /**
     * 获取京东云图片上传相关
     */
    @FormUrlEncoded
    @POST("tools/getQdOssCode")
    Observable<BaseResult<String>> getJdCode(@FieldMap Map<String, Object> map);
}
