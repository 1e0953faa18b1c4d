/*
 * Pairs a sort id with its name, both set by the constructor.
 */
package com.calvoria.home.train.courselist.bean;

public class CourseSortBean {
	public int id;
	public String name;
	public CourseSortBean(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
