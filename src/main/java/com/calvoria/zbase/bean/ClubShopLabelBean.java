/*
 * Holds one label: the brand ID, the label ID and the label name.
 */
package com.calvoria.zbase.bean;

public class ClubShopLabelBean {

    public int brand_id;//品牌id
    public int id;//俱乐部标签，枚举值，现在只有一个值，可以不处理
    public String label_name;//标签名字

    public ClubShopLabelBean() {
    }
}
