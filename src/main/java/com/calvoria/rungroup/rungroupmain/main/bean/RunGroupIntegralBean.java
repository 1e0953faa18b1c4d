/*
 * One page of points history. Paging data surrounds a list of entries, and each entry gives an
 * amount, a note, a creation time and a source code.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

// 积分明细
public class RunGroupIntegralBean {
    public int current_page;
    public List<DataBean> data;
    public int last_page;
    public String per_page;
    public int total;

    public static class DataBean {
        // 1 = 勋章直接获得
        //2 = 参加跑团比赛获得
        //3 = 无
        //4 = 兑换商品获得
        public int add_type;
        public int num;
        public String note;
        public String created_at;
    }
}
