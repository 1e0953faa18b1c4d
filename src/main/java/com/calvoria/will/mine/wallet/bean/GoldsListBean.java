/*
 * One page of gold records with its paging counters; data holds that page's entries, which the
 * fragment appends to its list.
 */
package com.calvoria.will.mine.wallet.bean;

import java.util.List;

public class GoldsListBean {

    /**
     * current_page : 1
     * data : [{"id":4,"order_no":"20171225161828873314","user_id":1,"num":"0.02","old_num":"5.00","new_num":"4.98","source":1,"add_type":1,"created_at":"2017-12-25
     * 16:18:28","pay_type":3,"updated_at":"2017-12-25 16:18:28","msg":"提现打款","extra":"","money_id":1,"is_adv":"0","times":1,"nickname":"0","price":"0.00","status":"已驳回"}]
     * per_page : 10
     * total : 1
     */

    public int current_page;
    public int per_page;
    public int total;
    public List<GoldsDataBean> data;
    /**
     * Absent from the sample reply, so it keeps its default of 0 unless the server sends it.
     */
    public int last_page;

}
