package com.calvoria.run.indoor.service;

/**
 * Step updates from StepService during a run.
 */
public interface OnStepCounterListener {
    // 步数变化: steps counted since startStep
    void onChangeStepCounter(int step);

    // 步数清零
    void onStepCounterClean();
}
