/*
 * Callbacks MyRunGroupPresenter calls on the main thread with the group list or a failure.
 */
package com.calvoria.rungroup.rungroupmain.myrungroup.view;

import com.calvoria.zbase.bean.MyRunGroupBean;

import java.util.List;

/**
 * 我的跑团
 */

public interface IMyRunGroupView {

    void getMyCompanyListFail();//查看我的跑团和俱乐部失败

    void setMyCompanyList(List<MyRunGroupBean> myRunGroupBeans);// 查看我的跑团和俱乐部成功

}
