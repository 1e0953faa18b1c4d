/*
 * Groups a named set of filter options; the constructor sets the name and the option list.
 */
package com.calvoria.home.train.courselist.bean;

import java.util.List;

/**
 * <p>
 * 通用筛选类型
 * </p>
 */

public class CourseOptionItemBean {
	public String name;
	public List<CourseOptionBean> items;

	public CourseOptionItemBean(String name, List<CourseOptionBean> items) {
		this.name = name;
		this.items = items;
	}
}
