/*
 * Pairs the same five int counters as ApplyPersonResultBean with a list of nested ManageActiveList
 * entries; nothing here ties the counters to the list.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class ManageActiveListBean {

    public int current;
    public int total_number;
    public int total_page;
    public int next;
    public int before;
    public List<ManageActiveList> data;

    /**
     * Static nested entry type whose time fields and user_type are Strings, where ActiveDetailBean
     * holds user_type as an int.
     */
    public static class ManageActiveList {

        public int id;
        public int company_id;
        public String name;
        public String image_url;
        public String start_at;
        public String end_at;
        public String description;
        public int upper_limit;
        public String qualifying_type;
        public String user_type;
        public int status;
        public String publish_at;
        public String url;
        public String created_at;
        public String updated_at;
        public int bg_style;
    }
}
