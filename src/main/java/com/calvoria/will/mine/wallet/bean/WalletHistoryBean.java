package com.calvoria.will.mine.wallet.bean;

/**
 * 0充值 1提现 2奖励 3薪资
 */
public class WalletHistoryBean {
    /**
     * id : 107
     * res_code : 501
     * source_type : 1
     * serial_num : 1
     * mark : 提现
     * price : 222.46
     * create_time : 2017-07-03 10:24:56
     * status : 2
     */

    public int id;
    public int res_code;
    public int source_type;
    public String serial_num;
    public String mark;
    public int price;
    public String create_time;
    public int status;
}
