/*
 * Holds five option lists, one per filter group, and reaches the view through setCourseOption.
 */
package com.calvoria.home.train.courselist.bean;

import java.util.List;

public class CourseOptionResult {

	public List<CourseOptionBean> body_part;
	public List<CourseOptionBean> equipment;
	public List<CourseOptionBean> difficulty;
	public List<CourseOptionBean> features;
	public List<CourseOptionBean> sport_type;
}
