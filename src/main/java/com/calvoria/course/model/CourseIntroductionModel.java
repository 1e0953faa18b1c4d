/*
 * Posts the map as form fields to course/courseIntro, a path outside the curriculum group used by
 * the other calls here, and decodes a list of CourseIntroductionBean.
 */
package com.calvoria.course.model;

import com.calvoria.course.bean.CourseIntroductionBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseIntroductionModel {

        @FormUrlEncoded
        @POST("course/courseIntro")
        Observable<BaseResult<List<CourseIntroductionBean>>> getCourseIntroduce(@FieldMap Map<String, Object> objectMap);

}
