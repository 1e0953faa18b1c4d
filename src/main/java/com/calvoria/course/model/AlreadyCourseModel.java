/*
 * Two form-encoded POST calls, one under the curriculum path and one under the ai path, take the
 * same kind of field map and decode into the same AlreadyCourseBean result type.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.AlreadyCourseBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AlreadyCourseModel {
    @FormUrlEncoded
    @POST("curriculum/get_curriculum_by_type")
    Observable<BaseResult<AlreadyCourseBean>> getAlreadyCourse(@FieldMap Map<String, Object> mapObject);

    @FormUrlEncoded
    @POST("ai/get_ai_by_type")
    Observable<BaseResult<AlreadyCourseBean>> getAIAlready(@FieldMap Map<String, Object> mapObject);

}
