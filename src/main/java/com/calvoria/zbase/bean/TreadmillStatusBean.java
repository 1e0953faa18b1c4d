/*
 * Carries one flag, set in the constructor, that tells whether the treadmill is still running.
 */
package com.calvoria.zbase.bean;

/**
 * 跑步机运行状态
 */
public class TreadmillStatusBean {

    public boolean isRunning;       // true:正在运行,false:已结束

    public TreadmillStatusBean(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
