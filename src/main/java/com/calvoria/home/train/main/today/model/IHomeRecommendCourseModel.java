/*
 * Retrofit service with one form-encoded POST that fetches recommended course themes. It returns a
 * HomeCourseThemeTotalBean inside BaseResult, and every map entry becomes a form field.
 */
package com.calvoria.home.train.main.today.model;

import com.calvoria.course.bean.HomeCourseThemeTotalBean;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IHomeRecommendCourseModel {

    @FormUrlEncoded
    @POST("curriculum/get_recommended_theme")
    Observable<BaseResult<HomeCourseThemeTotalBean>> homeRecommendCourse(
            @FieldMap Map<String, Object> params
    );
}
