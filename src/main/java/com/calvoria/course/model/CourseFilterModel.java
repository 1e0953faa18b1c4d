/*
 * Posts the map as form fields to get_tag_list and decodes the payload as a list of
 * CourseFilterBean inside BaseResult, emitted once per subscription.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.CourseFilterBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseFilterModel {
    @FormUrlEncoded
    @POST("curriculum/get_tag_list")
    Observable<BaseResult<List<CourseFilterBean>>> getCourseFilter(@FieldMap Map<String, Object> objectMap);

}
