/*
 * A task category with a type, a name and bonus_max, grouping its task items in tasks.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class NewTodayTaskBean {


    /**
     * type : 1
     * name : 训练任务
     */

    public String type;
    public String name;
    public int bonus_max;
    public List<NewTodayTaskListItemBean> tasks;

}
