/*
 * Public-field record with ids, an int money value, four int time fields, a nested
 * GoodsOrderInfoBean and three continuous-related ints.
 */
package com.calvoria.zbase.bean;

public class VipBuyRecordBean {

    public int order_id;
    public int user_id;
    public int vip_type;
    public int money;
    public int is_deal;
    public int id;
    public int start_time;
    public int end_time;
    public int created_at;
    public int updated_at;
    public GoodsOrderInfoBean order_info;
    public int is_continuous;
    public int continuous_vip_type;
    public int continuous_time_type;
}
