/*
 * Data holder for one shop label: its id, owning mall, name, sort order, images, link and flags.
 */
package com.calvoria.zbase.bean;

public class WBShopLabelBean {
    public int id;
    public int shop_mall_id;
    public String name;
    public int sort;
    public String message;
    public String img;
    public String back_img;
    public String url;
    public int is_home;
    public int created_at;
    public int pid;
}
