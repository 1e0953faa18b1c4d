/*
 * Callback contract through which course home data or a load failure reaches the screen.
 */
package com.calvoria.zbase.widget.homeviews.view;

import com.calvoria.zbase.bean.CourseHomeBean;

public interface ICourseHomeView {
	void getCourseHome(CourseHomeBean courseHomeBean);
	
	void getCourseHomeFailed();
}
