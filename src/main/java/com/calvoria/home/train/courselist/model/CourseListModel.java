/*
 * Retrofit interface for two form-encoded POST endpoints: course/categoryList returns the tag
 * detail, and course/courseList returns one page of course rows. Each takes a field map that the
 * presenter fills with token and paging values, then passes through
 * WillRequestUtil.getAppCommParams before sending.
 */
package com.calvoria.home.train.courselist.model;

import com.calvoria.home.train.courselist.bean.CourseListBean;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;
import com.calvoria.zbase.base.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CourseListModel {

	/***
	 * 获取课程标签详情
	 */
	@FormUrlEncoded
	@POST("course/categoryList")
	Observable<BaseResult<CourseTagDetail>> getCourseTagDetail(@FieldMap Map<String, Object> map);

	/***
	 * 课程列表
	 * @param map categroy_id sort_tag_id
	 */
	@FormUrlEncoded
	@POST("course/courseList")
	Observable<BaseResult<List<CourseListBean>>> getTrainCourseList(@FieldMap Map<String, Object> map);



}
