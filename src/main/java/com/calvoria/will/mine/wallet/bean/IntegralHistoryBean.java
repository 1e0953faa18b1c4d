package com.calvoria.will.mine.wallet.bean;

/**
 * One integral log entry. IGoldsHistoryModel.getIntegralInfo returns a list of these.
 */
public class IntegralHistoryBean {
    /**
     * id : 1
     * user_id : 30
     * type : 0
     * note : 任务赠送
     * integral : 100
     * source : 1
     * old_integral : 0
     * new_integral : 100
     * created_at : 2017-07-27 15:02:23
     */

    public int id;
    public int user_id;
    public int type;
    public String note;
    public int integral;
    public int source;
    public int old_integral;
    public int new_integral;
    public String created_at;
    /**
     * date does not appear in the sample response above.
     */
    public String date;
}
