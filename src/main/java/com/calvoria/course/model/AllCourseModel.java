/*
 * Posts the map as form fields to get_curriculum_list and decodes a list of CurriculumListBean
 * nested in BaseListDataBean inside BaseResult; a null key or value in the map makes Retrofit
 * throw.
 */
package com.calvoria.course.model;

import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CurriculumListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AllCourseModel {
    @FormUrlEncoded
    @POST("curriculum/get_curriculum_list")
    Observable<BaseResult<BaseListDataBean<List<CurriculumListBean>>>> getAllCourse(@FieldMap Map<String, Object> mapObject);
}
