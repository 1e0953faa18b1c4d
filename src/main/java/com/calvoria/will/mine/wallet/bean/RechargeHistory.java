/*
 * Recharge and withdrawal order history returned by the recharge-order request: a total count plus
 * the list of orders. The field name totla must match the JSON key exactly, so correcting its
 * spelling would stop it from being filled.
 */
package com.calvoria.will.mine.wallet.bean;

import java.util.List;

public class RechargeHistory {
    /**
     * list : [{"id":3,"order_no":"201906041429539910","userid":3,"type":2,"price":1,"create_time":1559629793,"status":0,"mark":"佣金提现","pay_type":3,"pay_time":0},{"id":2,"order_no":"2019060412100256541","userid":3,"type":2,"price":1,"create_time":1559621402,"status":0,"mark":"佣金提现","pay_type":3,"pay_time"
     * :0}]
     * totla : 2
     */

    public int totla;
    public List<ListBean> list;

    /**
     * Static, so entries can be created without an enclosing RechargeHistory instance.
     */
    public static class ListBean {
        /**
         * id : 3
         * order_no : 20190604142953
         * userid : 3
         * type : 2
         * price : 1
         * create_time : 1559629793
         * status : 0
         * mark : 佣金提现
         * pay_type : 3
         * pay_time : 0
         */

        public int id;
        public String order_no;
        public int userid;
        public int type;
        public int price;
        /**
         * Numeric timestamp as the server sends it (sample 1559629793), stored as an int.
         */
        public int create_time;
        public int status;
        public String mark;
        public int pay_type;
        /**
         * A string here even though the sample sends the number 0, unlike create_time, which is an
         * int.
         */
        public String pay_time;
    }
}
