package com.calvoria.zbase.bean;

/**
 * News item for an org. create_time and release_time are text, e.g. 2020-01-31 15:53:17.
 * select_org_id is separate from org_id.
 */
public class OrganizationNewsBean {


    /**
     * id : 53719
     * sort : 14
     * title : 我们(无敌)的中心
     * content : 无敌，连标题都无敌
     * is_delete : 1
     * create_time : 2020-01-31 15:53:17
     * release_time : 2020-01-31 17:23:00
     * link :
     * org_id : 1207
     * link_count : 0
     * type : 1
     */

    public int id;
    public int sort;
    public String title;
    public String img_url;
    public String content;
    public int is_delete;
    public String create_time;
    public String release_time;
    public String link;
    public int org_id;
    public int link_count;
    public int type;

    public int is_list; //是否展示在大圈子

    public int label_id; //企业动态标签id

    public int select_org_id;
}
