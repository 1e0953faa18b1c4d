/*
 * Describes one goods record through public fields: picture URL lists, classification, limits,
 * timestamps and a single nested SkuBean that holds the price and stock figures for that item.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class GoodsBean {
    public String h5_url;
    /**
     * Three separate lists of picture URLs. Any of them stays null if it is never filled.
     */
    public List<String> main_pic_url;
    public List<String> small_pic_url;
    public List<String> detail_pic_url;
    public int buy_type;
    public String shipping_fee;
    public int merchants_id;
    public String content;
    public String first_class;
    public String second_class;
    public String csx_site_id;
    public String csx_site_auth_id;
    public int sort;
    public String goods_name;
    public String goods_spec;
    public String goods_unit;
    public int min_limit;
    public int integral_proportion;
    public int id;
    public int status;
    public int is_index;
    public int is_show;
    public int source;
    public String created_at;
    public String updated_at;
    public int csx_goods_code;
    public String brand_name;
    public int l_sort;
    public int classify_id;
    /**
     * A single SKU object rather than a list, so each record carries exactly one set of price and
     * inventory values.
     */
    public SkuBean sku;
    public int label_id;

    public static class SkuBean {
        public int id;
        public int goods_id;
        public int integral;
        public int integral_price;
        public int csx_goods_code;
        public int goods_proposal_price;
        public int inventory;
        public int cost_price;
        public String small_pic_url;
        public String created_at;
        public String updated_at;
        public int price;
        public String sku_name;
    }

}
