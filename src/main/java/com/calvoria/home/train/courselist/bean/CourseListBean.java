/*
 * Carries one course row from the list response; the fragment shows these rows and sends id to the
 * detail screen.
 */
package com.calvoria.home.train.courselist.bean;

import com.calvoria.zbase.base.BaseBean;

public class CourseListBean implements BaseBean {

	public int id;
	public String name;
	public int course_length;
	public String difficulty_level;
	public int calories;
	public String list_img;
	public int joinuser;
}
