/*
 * Top-level payload of the gold history request: one page of gold records plus the user's current
 * gold balance. The fragment reads list.data from it, so list must be present whenever the request
 * succeeds.
 */
package com.calvoria.will.mine.wallet.bean;

public class GoldsHistoryBean {

    /**
     * list : {"current_page":1,"data":[{"id":4,"order_no":"20171225161828873314","user_id":1,"num":"0.02","old_num":"5.00","new_num":"4.98","source":1,"add_type":1,"created_at":"2017-12-25 16:18:28","pay_type":3,"updated_at":"2017-12-25 16:18:28","msg":"提现打款","extra":"","money_id":1,"is_adv":"0","times":1,"nickname":"0","price":"0.00","status":"已驳回"}],"per_page":10,"total":1}
     * gold : {"id":1,"num":10,"sub_num":10,"total_num":10,"user_id":1,"created_at":"2017-06-05 13:03:10","updated_at":"2017-06-05 13:03:10"}
     */

    public GoldsListBean list;
    public GoldBean gold;

}
