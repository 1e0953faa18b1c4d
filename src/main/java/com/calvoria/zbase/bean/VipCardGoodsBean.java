/*
 * Holds two VipCardGoodsResultBean values, ticket and vip, each null until assigned.
 */
package com.calvoria.zbase.bean;

public class VipCardGoodsBean {
    public VipCardGoodsResultBean ticket;
    public VipCardGoodsResultBean vip;
}
