/*
 * One reward row: gold, people, times and total counts, an average ratio, and company and user
 * ids.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class RungroupHonorAdminRewardRecordListBean {
    public int id;
    public int gold;
    public int people;
    public int times;
    public int total;
    public double avgRatio;
    public int companyId;
    public int userId;
}
