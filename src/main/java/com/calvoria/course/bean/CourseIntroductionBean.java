/*
 * Named list of strings, tagged with the BaseBean interface.
 */
package com.calvoria.course.bean;

import com.calvoria.zbase.base.BaseBean;

import java.util.List;

public class CourseIntroductionBean implements BaseBean {


    public String name;
    public List<String> list;
}
