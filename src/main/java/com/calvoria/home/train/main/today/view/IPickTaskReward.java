/*
 * Fragment callbacks for claiming a finished task's reward and for doubling it; claiming also
 * passes the integral amount, and each outcome has its own failure method.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.home.train.main.today.bean.PickIntegralResultBean;
import com.calvoria.zbase.base.BaseFragmentView;

/**
 * 领取完成任务得到的奖励
 */
public interface IPickTaskReward extends BaseFragmentView {

    void pickTaskReward(int integral, PickIntegralResultBean result);
    void pickTaskRewardFailed();

    void doubleTaskReward(PickIntegralResultBean result);
    void doubleTaskRewardFailed();
}
