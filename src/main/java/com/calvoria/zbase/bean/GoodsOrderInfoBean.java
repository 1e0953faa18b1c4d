/*
 * Pairs a retail id with a goods name and has no behavior.
 */
package com.calvoria.zbase.bean;

/**
 * 点击商品
 */
public class GoodsOrderInfoBean {
    public int retail_id;
    public String goods_name;
}
