/*
 * One selectable goods entry: price, name, goods id, scale text and a selection flag.
 */
package com.calvoria.zbase.bean;

public class RunGroupVipTipBean {

    /**
     * 商品价格
     */
    public String repairPrice;

    /**
     * 商品新名称
     */
    public String sku_name;
    public int goods_id;
    public boolean isSelected;
    public String scale_num;

}
