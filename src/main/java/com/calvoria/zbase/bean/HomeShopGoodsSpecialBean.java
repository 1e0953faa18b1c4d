/*
 * Six public String fields with no methods; callers read and write them directly.
 */
package com.calvoria.zbase.bean;

public class HomeShopGoodsSpecialBean {

    public String down_text;
    public String day_price;
    public String is_vip;
    public String qy_img;
    public String index_name;
    public String up_text;

}
