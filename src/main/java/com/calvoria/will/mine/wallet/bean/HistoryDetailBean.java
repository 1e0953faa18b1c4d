package com.calvoria.will.mine.wallet.bean;

/**
 * Payload of IHistoryDetailModel.getHistoryDetail. The sample shows that examine_mark and nickname
 * can arrive as null.
 */
public class HistoryDetailBean {

    /**
     * price : 200
     * res_code : 501
     * res_name : 提现
     * mark :
     * project : 201811281056145928
     * status : 0
     * create_time : 2018-11-28 10:56:14
     * examine_mark : null
     * nickname : null
     */

    public int price;
    public int res_code;
    public String res_name;
    public String mark;
    public String project;
    public int status;
    public String create_time;
    public String examine_mark;
    public String nickname;
    public String order_no;
}
