/*
 * Order and activity data; shop_info nests the paged goods list, alongside day, month, scale and
 * pay_type.
 */
package com.calvoria.zbase.bean;

public class RunGroupVipTipResult {
    public String order_no;
    public int activity_id;
    public int coupon_id;
    public RunGroupVipTipGoodsResult shop_info;
    public int day;
    public String activity_name;

    public int scale;
    public int month;
    public int pay_type;
}
