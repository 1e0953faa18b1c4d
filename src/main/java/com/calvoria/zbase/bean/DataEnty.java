/*
 * Product record held entirely in public fields with no methods, so code reads and writes the
 * fields directly. Prices such as price, cost_price, convert_price and seckill_price are Strings,
 * while ids, counts and flags are ints. The source and label fields nest SourceEnty and LabelEnty
 * objects. Ints that are never set stay 0, and Strings and lists that are never set stay null.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class DataEnty {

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
    public SourceEnty source;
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
    public String seckill_price;
    public int shop_mall_id;
    public List<LabelEnty> label;

}
