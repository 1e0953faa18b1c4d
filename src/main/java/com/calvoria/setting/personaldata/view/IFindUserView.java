/*
 * Callbacks for a user search screen: one delivers the found users, the other signals that the
 * lookup failed.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.FindUserListBean;

import java.util.List;

public interface IFindUserView extends BaseActivityView {

    void setUsers(List<FindUserListBean> usersBeans);

    void setUsersFailed();
}
