/*
 * UsersPresenter calls getUsersSuccess with each accepted page of at most the requested ten users,
 * and getUsersFailed otherwise.
 */
package com.calvoria.rungroup.rungroupmain.manage.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.RunGroupUserBean;

import java.util.List;

/**
 * 获取部门下所有成员
 */
public interface IUsersView extends BaseActivityView {
    void getUsersSuccess(List<RunGroupUserBean> data);
    void getUsersFailed();
}
