/*
 * Run-screen view contract: extends BaseFragmentView with one callback that receives the user's
 * running parameters.
 */
package com.calvoria.home.train.run.view;

import com.calvoria.home.train.run.bean.UserRunningParams;
import com.calvoria.zbase.base.BaseFragmentView;

/**
 * 跑操view接口
 *
 */
public interface IRunView extends BaseFragmentView {

    void setUserRunningParams(UserRunningParams bean);
}
