/*
 * Plain data holder for one filter option, an integer id with a name.
 */
package com.calvoria.home.train.courselist.bean;

public class CourseOptionBean {

	public int id;
	public String name;
}
