/*
 * Plain data holder for one ad item: title, image, jump target fields, owning club and company,
 * timestamps and an optional linked activity, with no behaviour of its own.
 */
package com.calvoria.zbase.bean;

public class ActiveADDetailBean {
    public int id;
    public int ad_id;
    public int position;
    public int sort_key;
    public int jump_type;
    public String title;
    public String img;
    public String path;
    public String params;
    public String xcx_path;
    public String xcx_code;
    public String mark;
    public int created_at;
    public int updated_at;
    public int company_id;
    public int club_id;
    public String bg_color;
    public String square_img;
    public ActiveCommonListBean activity_info;
}
