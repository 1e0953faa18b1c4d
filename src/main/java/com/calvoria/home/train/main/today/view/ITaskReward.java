/*
 * Fragment callbacks that hand over the reward popup data after a task reward is claimed, or
 * report that claiming failed.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopBean;

/**
 * 领取任务得到的奖励 view
 */

public interface ITaskReward extends BaseFragmentView {
    void getTaskReward(TaskRewardPopBean bean);
    void getTaskRewardFailed();
}
