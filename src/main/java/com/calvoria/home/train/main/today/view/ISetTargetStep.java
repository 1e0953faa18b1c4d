/*
 * Fragment callbacks that report the newly set target step count, or a failure.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.zbase.base.BaseFragmentView;

/**
 * 设置运动目标的view
 */
public interface ISetTargetStep extends BaseFragmentView {

    void setTargetStep(int step);
    void setTargetStepFailed();
}
