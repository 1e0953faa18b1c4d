/*
 * Plain data holder for a coupon tied to one activity and club, with order number and count.
 */
package com.calvoria.zbase.bean;

public class ActiveCouponBean {
    public String logo;
    public String order_num;
    public int club_id;
    public String club_name;
    public String title;
    public String club_logo;
    public int activity_id;
    public int count;
    public String address;
}
