/*
 * Callbacks HomePresenter drives: a version lookup result or failure, and a notice when the error
 * log upload returns HTTP 200.
 */
package com.calvoria.home.home.view;

import com.calvoria.zbase.bean.AppVersionBean;

public interface IHomeView {

    /**
     * 获取版本信息成功
     */
    void getVersionDataSuccess(AppVersionBean appVersionBeanBaseResult);

    /**
     * 获取版本信息失败
     */
    void getVersionDataFail();

    /**
     * 上传error日志文件成功
     */
    void uploadErrorSuccess();
}
