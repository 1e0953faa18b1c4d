/*
 * Company record holding plain fields plus a list of nested DepartmentsBean entries; no method
 * computes or validates anything, so department_count is not tied to the list size here.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class CompanyBean {

    public int company_id;
    public String name;
    public String short_name;
    public String company_code;
    public String company_pwd;
    public String description;
    public int institutional_nature_id;
    public int industry_id;
    public int scale_type;
    public int total_members;
    public int region_id;
    public String region_name;
    public String area;
    public String logo_url;
    public String administrator_name;
    public String administrator_phone;
    public int company_pwd_status;
    public int is_private;
    public int audit_status;
    public int audit_open_status;
    public int department_count;
    public List<DepartmentsBean> departments;


    /**
     * Static nested class, so it can be created without a CompanyBean; its time fields are int
     * values, not date types.
     */
    public static class DepartmentsBean {

        public int id;
        public int team_id;
        public String name;
        public int p_id;
        public int cid;
        public int left;
        public int right;
        public int high;
        public int user_id;
        public int create_time;
        public int update_time;
    }
}
