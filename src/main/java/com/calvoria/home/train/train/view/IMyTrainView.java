/*
 * Fragment view fed by MyTrainPresenter, receiving the course list, the user's running parameters
 * or a failure notice.
 */
package com.calvoria.home.train.train.view;

import com.calvoria.home.train.run.bean.UserRunningParams;
import com.calvoria.home.train.train.bean.MyTrainBean;
import com.calvoria.zbase.base.BaseFragmentView;

import java.util.List;

public interface IMyTrainView extends BaseFragmentView {
    void setMyTrainList(List<MyTrainBean> list);
    void setUserRunningParams(UserRunningParams userRunningParams);

    void requestFailed();
}
