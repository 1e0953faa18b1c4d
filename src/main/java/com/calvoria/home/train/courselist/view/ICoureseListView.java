/*
 * Callbacks the presenter uses to hand results to the screen: success and failure methods for tag
 * detail and for the course list, plus one for filter options.
 */
package com.calvoria.home.train.courselist.view;

import com.calvoria.home.train.courselist.bean.CourseListBean;
import com.calvoria.home.train.courselist.bean.CourseOptionResult;
import com.calvoria.home.train.courselist.bean.CourseTagDetail;

import java.util.List;

public interface ICoureseListView {
	void setCourseTagDetail(CourseTagDetail data);
	void getCourseTagDetailFail();
	void setCourseList(List<CourseListBean> data);
	void setCourseListFail();
	void setCourseOption(CourseOptionResult result);
}
