/*
 * Posts the given map as form fields to curriculum/insert_history; the request runs on subscribe
 * and the reply payload stays untyped.
 */
package com.calvoria.course.model;

import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddLearnedCourseModel {
    @FormUrlEncoded
    @POST("curriculum/insert_history")
    Observable<BaseResult<Object>> addLearnedCourse(@FieldMap Map<String, Object> objectMap);
}
