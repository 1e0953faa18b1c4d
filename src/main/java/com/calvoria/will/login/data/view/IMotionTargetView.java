package com.calvoria.will.login.data.view;

import com.calvoria.zbase.base.BaseActivityView;

/**
 *  运动目标设置的View
 */
public interface IMotionTargetView extends BaseActivityView {

    /**
     *  提交个人信息成功
     */
    void completeUserInfoSuccess();

}
