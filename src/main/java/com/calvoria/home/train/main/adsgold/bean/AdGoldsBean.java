/*
 * Plain data holder for the gold-info response, carrying the sign-in entries and the cumulative
 * task entries as nested lists.
 */
package com.calvoria.home.train.main.adsgold.bean;

import java.util.List;

public class AdGoldsBean {
    public int gold_vs_money;
    public int day_count;
    public int gold_num;
    public String money_num;
    public int next_receive_id;
    public int next_receive_days;
    public List<SignTaskListBean> sign_task_list;
    public List<TaskListBean> task_list;
}
