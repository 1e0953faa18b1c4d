/*
 * Honor record with a title, an end flag, power and gold totals, and its entries grouped by day.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupHonorRecordBean {
    public String title;
    public int is_end;
    public int power;
    public int gold;

    public List<RungroupHonorDayListBean> list;
}
