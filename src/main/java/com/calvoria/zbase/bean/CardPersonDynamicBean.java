/*
 * Holds one dynamic entry as public fields with no logic; isTitle starts false until a caller sets
 * it, and xcx_path and xcx_yuanshi_code are plain strings.
 */
package com.calvoria.zbase.bean;

public class CardPersonDynamicBean {

    public int activity_id;
    public String bg_color;
    public int id;
    public int type;
    public int pid;
    public int company_id;
    public String extend;
    public int like_count;
    public int is_like;
    public int is_delete;
    public int user_id;
    public int created_at;
    public String title;//动态标题标签或动态文字内容
    public int created;
    public String activity_logo;//动态图片
    public String name;//动态tab标签
    public String logo;

    public String xcx_path;
    public String xcx_yuanshi_code;

    public boolean isTitle;//是否需要显示的标题
}
