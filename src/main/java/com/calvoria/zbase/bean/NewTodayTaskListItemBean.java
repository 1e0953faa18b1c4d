/*
 * A named task with a comment and a tag; its reward rows are in task_list.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class NewTodayTaskListItemBean {

    public String task_name;//跑步半程马拉松等名称

    public String task_comment;//任务描述
    public String task_tag;//'任务标签(青葱小将等)'

    public List<NewTodayTaskListBean> task_list;
}
