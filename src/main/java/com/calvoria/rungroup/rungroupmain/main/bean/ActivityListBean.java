/*
 * Flat record for one activity in a list response. It holds display data such as title, logo and
 * colours, start and end times as strings, type and status codes, and the companies it is shared
 * with through company_ids.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class ActivityListBean {
    public String title;
    public int id;
    public int jumptype;
    public String jumpurl;
    public String logo;
    public String start_time;
    public String end_time;
    public String complete_class;
    public int jointype;
    public int activity_type;
    public int orgid;
    public int from_company_id;
    public int sport_type;
    public int user_type;
    public int status;
    public int custom_type;
    public String bg_color;
    public int bg_style;
    public int act_type;
    public int config_model_id;
    public List<CompanyIdsBean> company_ids;
    public int start_status;
}
