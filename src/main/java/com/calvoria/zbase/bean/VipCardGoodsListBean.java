/*
 * Public-field item whose price fields are strings; isSelected starts false and is the only field
 * that is not a string.
 */
package com.calvoria.zbase.bean;

public class VipCardGoodsListBean {
    public String sku_name;//商品名
    public String vim_img;//颜色
    public String goods_proposal_price;//商品销售价
    public String convert_price;// 折扣价
    public String jump_url;//跳转地址
    public boolean isSelected;
}
