/*
 * Adds to BaseActivityView the calls a list screen uses to show loading, empty data or a network
 * error, or to hide the prompt.
 */
package com.calvoria.zbase.base;

public interface BaseActivityListView extends BaseActivityView {

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 显示无数据
     */
    void showDataNull();

    /**
     * 显示网络错误
     */
    void showNetError();

    /**
     * 隐藏提示
     */
    void hiddenPrompt();
}
