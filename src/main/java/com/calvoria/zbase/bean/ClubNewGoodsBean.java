/*
 * Holds a goods summary: an is-new count, an overall count, and a list of goods items. The nested
 * static class describes each item.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubNewGoodsBean {

    public int is_new_num;
    public int all_num;
    public List<ClubNewGoodsListBean> list;


    /**
     * Static, so an item can be created without an outer ClubNewGoodsBean.
     */
    public static class ClubNewGoodsListBean {

        /**
         * id : 4
         * goods_name : 叶片BTS230-60（47")
         * small_pic_url :
         * convert_price : 2800.00
         * jump_url : user/credits/goods_upgrade.html?good_id=4
         * shop_mall_id : 48
         */

        public int id;
        public String goods_name;
        public String small_pic_url;
        /**
         * A string such as "2800.00", so it must be parsed before any arithmetic.
         */
        public String convert_price;
        public String jump_url;
        public int shop_mall_id;

        public ClubNewGoodsListBean() {
        }
    }
}
