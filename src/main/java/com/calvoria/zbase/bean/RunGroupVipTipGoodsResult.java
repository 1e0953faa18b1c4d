/*
 * One page of RunGroupVipTipBean entries with last, current, per-page and total counts.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class RunGroupVipTipGoodsResult {

    public List<RunGroupVipTipBean> data;
    public int last_page;
    public int total;
    public int per_page;
    public int current_page;
}
