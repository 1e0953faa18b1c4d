/*
 * Groups a template's name, URL, introduction and int start and end times with its list of
 * MyDistanceKaoheBean assessments.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MyDistanceKaoheParentBean {

    public int template_id;
    public String template_name;
    public String template_url;
    public String template_introduce;
    public int template_start_time;
    public int template_end_time;
    public List<MyDistanceKaoheBean> assessment_info;
}
