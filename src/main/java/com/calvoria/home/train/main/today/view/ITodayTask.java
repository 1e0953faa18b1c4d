/*
 * Fragment callbacks for the to-do task screen, delivered through separate methods: the task list
 * with its failure case, a single timer box task item, and the sign-in list.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.home.train.main.today.bean.TodaySignListBean;
import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.NewTodayTaskBean;
import com.calvoria.zbase.bean.NewTodayTaskListItemBean;

import java.util.List;

/**
 * 获取省心待办任务的接口
 */
public interface ITodayTask extends BaseFragmentView {
    void getTodayTask(List<NewTodayTaskBean> list);
    void getTodayTaskFailed();
    void getTimerBoxTask(NewTodayTaskListItemBean bean);
    void getTodaySignList(TodaySignListBean  bean);
}
