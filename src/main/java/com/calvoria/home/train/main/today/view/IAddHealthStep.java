/*
 * Callbacks a fragment view implements to receive the outcome of loading bound third-party health
 * data and of uploading step counts, each with its own failure method.
 */
package com.calvoria.home.train.main.today.view;

import com.calvoria.home.train.main.today.bean.AddHealthStepBean;
import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.ThirdHealthStep;

public interface IAddHealthStep extends BaseFragmentView {

    /**
     * 绑定的其他健康数据
     */
    void setOtherHealthApp(ThirdHealthStep bean);

    void setOtherHealthAppFailed();

    /**
     * 同步步数成功
     */
    void sendStepSuccess(int task_id, AddHealthStepBean bean);
    void sendStepFailed();
}
