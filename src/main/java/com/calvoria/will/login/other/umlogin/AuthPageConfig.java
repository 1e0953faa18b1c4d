package com.calvoria.will.login.other.umlogin;

/**
 * Lifecycle of the one-tap auth page: configure, resume, release.
 */
public interface AuthPageConfig {
    /**
     * 开始 ui 配置
     */
    void configAuthPage();

    /**
     * 回调生命周期
     */
    void onResume();

    /**
     * 释放资源
     */
    void release();
}
