/*
 * Callbacks for a fans and follow list: one delivers the list, the other reports a follow change
 * for a user id with its new status.
 */
package com.calvoria.setting.personaldata.view;

import com.calvoria.zbase.base.BaseActivityView;
import com.calvoria.zbase.bean.FansAndFollowBean;

import java.util.List;

public interface IFansAndFollowView extends BaseActivityView {
    void setFansAndFollow(List<FansAndFollowBean> fansAndFollowBeans);

    void followUserSuccess(int uid, int followStaus);

}
