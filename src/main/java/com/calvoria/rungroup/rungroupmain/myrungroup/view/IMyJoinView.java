/*
 * Callbacks MyJoinPresenter calls on the main thread after a join change request.
 */
package com.calvoria.rungroup.rungroupmain.myrungroup.view;

import com.calvoria.zbase.base.BaseActivityView;

/**
 * 我参与的
 */

public interface IMyJoinView extends BaseActivityView {

    void changeMyJoinSuccess(String type, int id);//修改我的参与成功

    void changeMyJoinFailed();//修改我的参与失败


}
