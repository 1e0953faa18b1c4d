/*
 * Admin reward record header with a title, an end flag, power and gold totals, and the per-entry
 * rows.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupHonorAdminRewardRecordBean {

    public String title;
    public int is_end;
    public int power;
    public int gold;
    public List<RungroupHonorAdminRewardRecordListBean> list;
}
