/*
 * Posts form fields to the coursetrain banner path and decodes a CourseBean list; unlike the other
 * calls, its map is typed String to String.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.CourseBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseModel {
    @FormUrlEncoded
    @POST("coursetrain/banner")
    Observable<BaseResult<List<CourseBean>>> requestCourse(@FieldMap Map<String, String> objectMap);

}
