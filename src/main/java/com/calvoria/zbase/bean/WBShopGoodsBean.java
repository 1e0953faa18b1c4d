/*
 * Plain data holder for one shop goods item: ids, class names, texts, prices kept as strings,
 * stock, sort order and display flags. The same type can also stand for a banner row, through an
 * optional list of banner entries and two boolean flags that default to false.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class WBShopGoodsBean {
    public int id;
    public int main_pic_id;
    public int detail_pic_id;
    public String first_class;
    public String second_class;
    public String three_class;
    public String goods_name;
    public String goods_unit;
    public String goods_spec;
    public String content;
    /**
     * Prices here are strings, as are convert_price, goods_proposal_price and price, so any
     * arithmetic needs a parse first.
     */
    public String cost_price;
    public int merchants_id;
    public int shop_mall_id;
    public int we_brand_id;
    public String brand_name;
    public int status;
    public int is_show;
    public int two_classify_id;
    public int one_classify_id;
    public String goods_code;
    public int integral;
    public int visits;
    public int aid;
    public int min_limit;
    public String mark;
    public int is_special;
    public String convert_price;
    public String spu_code;
    public int sort;
    public int add_type;
    public String small_pic_url;
    public String sku_name;
    public String sku_option_name;
    public int is_entity;
    public int is_upd;
    public int is_cross_order;
    public int goods_id;
    public int cSort;
    public String jump_url;

    //广告位
    public List<RunGroupActiveBannerBean> activity_banner;
    /**
     * Both flags start false; the code shown never sets them.
     */
    public boolean isBanner;
    public boolean isActiveBanner;

    public String goods_proposal_price;
    public String price;
    public int inventory;
}
