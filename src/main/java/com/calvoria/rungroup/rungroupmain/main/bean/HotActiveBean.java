/*
 * Has the same fields as BannerBean plus a click_type code, and is the banner element in
 * ActiveByCompanyData and MyJoinActiveBean.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class HotActiveBean {
    public int bid;
    public String name;
    public String url;
    public int type;
    public String bg_color;
    public String small_logo_url;
    public String link;
    public String mark;

    public int click_type;

}
