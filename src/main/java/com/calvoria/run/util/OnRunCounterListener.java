package com.calvoria.run.util;

/**
 * Description：计步器完成监听回调
 */
public interface OnRunCounterListener {
    // 监听步数变化
    void onChangeStepCounter(int step);

}
