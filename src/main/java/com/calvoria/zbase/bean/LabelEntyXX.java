/*
 * Holds one label record: an id and a parent pid, text and image fields, is_home, sort and
 * created_at ints, a shop mall id and a nested goods_info.
 */
package com.calvoria.zbase.bean;

public class LabelEntyXX {

    public int id;
    public int pid;
    public String name;
    public String message;
    public String url;
    public String img;
    public String back_img;
    public int is_home;
    public int sort;
    public int created_at;
    public int shop_mall_id;
    public GoodsInfoEnty goods_info;
}
