/*
 * Theme record with text fields, an id, a link, a type and its own list of CurriculumListBean
 * entries, which nests courses under each theme.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class CourseThemeBean {

    public String note;
    public String name;
    public String icon;
    public int id;
    public String link;
    public int type;
    public List<CurriculumListBean> curriculum_list;

}
