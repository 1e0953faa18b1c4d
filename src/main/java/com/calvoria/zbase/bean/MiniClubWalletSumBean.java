/*
 * Holds three double totals, shouru, zhichu and tixian, and has no logic.
 */
package com.calvoria.zbase.bean;

public class MiniClubWalletSumBean {
 public    double   shouru;
 public    double   zhichu;
 public    double   tixian;
}
