/*
 * Pairs five int counters with a list of ApplyPersonListBean entries; nothing here computes the
 * counters or checks them against the list.
 */
package com.calvoria.rungroup.rungroupmain.manage.bean;

import java.util.List;

public class ApplyPersonResultBean {

    public int current;
    public int total_number;
    public int total_page;
    public int next;
    public int before;

    public List<ApplyPersonListBean> data;

}
