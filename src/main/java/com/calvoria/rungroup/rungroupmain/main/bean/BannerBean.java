/*
 * Describes one banner by its id, name, image addresses, link, type code, background colour and
 * mark.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class BannerBean {
    public int bid;
    public String name;
    public String url;
    public int type;
    public String bg_color;
    public String small_logo_url;
    public String link;
    public String mark;
}
