/*
 * Public-field data tree with no methods. A theme carries a link, logo, titles and a type, plus
 * lists of Goods and Label entries, and each Label may hold one GoodsInfo.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ShopThemeBean {
    public List<Goods> goods;
    public List<Label> label;
    public String link;
    public String logo;
    public String subtitle;
    public String title;
    public int type;


    public static class Goods{
        public String goods_name;
        public int goods_proposal_price;
        public int id;
        public int integral;
        public int integral_price;
        public String main_pic_url;
        public int price;
        public String url;
    }

    public static class Label {
        /**
         * GoodsInfo is a separate nested type from Goods, with its own stock and cost fields, and
         * nothing here converts one into the other.
         */
        public GoodsInfo goods_info;
        public String img;
        public String name;
        public String url;

        public static class GoodsInfo {
            public int cost_price;
            public String created_at;
            public int goods_proposal_price;
            public int id;
            public int integral;
            public int integral_price;
            public int inventory;
            public int is_entity;
            public int price;
            public String updated_at;
        }
    }
}
