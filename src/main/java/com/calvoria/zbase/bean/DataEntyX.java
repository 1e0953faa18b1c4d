/*
 * Has the same public-field product record shape as DataEnty, but nests SourceEntyX and LabelEntyX
 * and has no seckill_price field. There are no methods, so fields are read and written directly.
 * Prices are Strings, ids and flags are ints, and anything never assigned keeps its default of 0
 * or null.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class DataEntyX {

    public int id;
    public int goods_id;
    public String spu_code;
    public String sku_name;
    public String goods_name;
    public String content;
    public String price;
    public String url;
    public int merchants_id;
    public int status;
    public String created_at;
    public String updated_at;
    public String mark;
    public String first_class;
    public String second_class;
    public String three_class;
    public SourceEntyX source;
    public String goods_proposal_price;
    public String goods_unit;
    public int one_classify_id;
    public int two_classify_id;
    public String goods_code;
    public int is_entity;
    public String goods_spec;
    public String small_pic_url;
    public int main_pic_id;
    public int visits;
    public String brand_name;
    public int we_brand_id;
    public String cost_price;
    public int detail_pic_id;
    public int sort;
    public int integral;
    public int min_limit;
    public int is_cross_order;
    public int cSort;
    public int aid;
    public int is_show;
    public int inventory;
    public String convert_price;
    public int shop_mall_id;
    public List<LabelEntyX> label;

}
