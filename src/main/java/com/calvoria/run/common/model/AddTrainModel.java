/*
 * Retrofit service with one form-encoded POST to sport/addCourseRecords. It sends the given map as
 * form fields and emits the response wrapped as BaseResult of CommonResBean.
 */
package com.calvoria.run.common.model;

import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CommonResBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 添加运动记录
 */
public interface AddTrainModel {
    @FormUrlEncoded
    @POST("sport/addCourseRecords")
    Observable<BaseResult<CommonResBean>> addCourseRecords(@FieldMap Map<String, String> params);

}
