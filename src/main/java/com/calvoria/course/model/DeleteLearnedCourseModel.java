/*
 * Posts to two history-deletion paths, one under curriculum and one under ai; each takes a
 * form-field map and returns a BaseResult whose payload is untyped.
 */
package com.calvoria.course.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteLearnedCourseModel {
    @FormUrlEncoded
    @POST("curriculum/del_curriculum_history")
    Observable<BaseResult<Object>> deleteLearnedCourse(@FieldMap Map<String, Object> objectMap);
    @FormUrlEncoded
    @POST("ai/del_ai_history")
    Observable<BaseResult<Object>> del_ai_history(@FieldMap Map<String, Object> objectMap);

}
