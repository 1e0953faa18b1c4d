/*
 * Holds wallet figures in public fields and has no logic. money, freeze_money and tixian are
 * doubles; yue, commission and the goods amounts are strings; the rest are ints, plus a list of
 * ClubListBean.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MiniClubWalletBean{
  public   int status;
    public String header;
    public String username;
    public String yue;
    public String commission;
    public double money;
    public double freeze_money;
    public String goods_money;
    public String goods_freeze_money;
    public double tixian;
    public int has_withdraw;
    public int max_money;
    public int has_account;
    public int has_bank;
    public int gong_status;
       public List<ClubListBean> club_list;


}
