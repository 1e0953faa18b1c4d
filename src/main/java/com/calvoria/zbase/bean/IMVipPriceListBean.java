/*
 * Holds one price entry: goods and shop mall ids, several prices stored as strings, a sku name, a
 * tip, an image and an isSelected flag.
 */
package com.calvoria.zbase.bean;

public class IMVipPriceListBean {

    public int goods_id;
    public int shop_mall_id;
    public String goods_proposal_price;
    public String convert_price;
    public String sku_name;
    public String tip;
    public String qy_img;
    public boolean isSelected;
    public String day_price;
}
