/*
 * Carries integral and gold counts plus the list of task reward entries.
 */
package com.calvoria.zbase.widget.taskrewardpop;

import java.util.List;

public class TaskRewardPopBean {

    public int integral;

    public int gold;

    public List<TaskRewardPopListBean> list;
}
