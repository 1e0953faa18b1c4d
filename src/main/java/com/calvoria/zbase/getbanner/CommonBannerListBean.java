/*
 * Plain data holder for one banner entry from the banner list request, handed to the view as a
 * list.
 */
package com.calvoria.zbase.getbanner;

public class CommonBannerListBean {
    public int id;
    public String name;
    public String img_width;
    public String img_height;
    public String bg_color;
    public String url;
    public int bid;
    public int sort_key;
    public int create_time;
    public int is_delete;
    public int skip_type;
    public int click_type;
    public String mark;
    public String link;
    public String xcx_path;
    public String small_logo_url;

    public boolean staticsFlg;

}
