/*
 * Holds one wallet record in public fields and has no logic. Most amounts, including money,
 * shouru, zhichu and tixian, are strings, while status, type and pay_type are ints; user_info
 * nests a PersonalInfo.
 */
package com.calvoria.zbase.bean;

public class MiniClubWalletHistoryBean{
    public int id;
    public String money;
    public String shouru;
    public String zhichu;
    public String bank;
    public String bank_code;
    public int status;
    public int type;
    public String title;
    public String notice;
    public String created;
    public String updated;
    public String tixian;
    public String club_name;
    public int pay_type;
    public String coupon_price;
    public int coupon_id;
    public String discount;
    public int is_discount;
    public String ms_price;
    public String bird_price;

    public int user_id;

    public String activity_name;

    public PersonalInfo user_info;
}
