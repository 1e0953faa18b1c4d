package com.calvoria.home.trainmanagement.view;

import com.calvoria.home.trainmanagement.bean.TrainManagementBean;

/**
 * 习惯管理
 */
public interface IHAbitManagementView {

    /**
     * 设置订阅的训练内容
     */
    void setAllAddTrain(TrainManagementBean bean);

    /**
     * 设置订阅的训练内容失败
     */
    void setAllAddTrainFailed();

    /**
     * 拖拽添加订阅成功
     */
    void dragAllAddTrainSuccess();

    /**
     * 拖拽添加订阅失败
     */
    void dragAllAddTrainFailed();

    /**
     * 增加训练回调成功
     */
    void addHabitSuccess(int habitBean);

    /**
     * 增加训练回调失败
     */
    void addHabitFail();

    /**
     * 删除训练成功回调
     */
    void deleteTrainsSuccess(int deleteIds);

    /**
     * 删除训练失败
     */
    void deleteTrainsFailed();

}
