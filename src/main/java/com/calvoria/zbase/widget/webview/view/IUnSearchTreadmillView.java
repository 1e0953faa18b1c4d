package com.calvoria.zbase.widget.webview.view;

import com.calvoria.zbase.base.BaseActivityView;

/**
 * Activity view contract with two callbacks a presenter chooses between once its device request
 * has finished.
 */
public interface IUnSearchTreadmillView extends BaseActivityView {
    /**
     * 绑定设备成功
     */
    void sendDeviceSuccess();
    /**
     * 绑定设备失败
     */
    void sendDeviceFailed();
}
