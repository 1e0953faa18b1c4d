/*
 * Callbacks for showing a list of home visitors and for confirming a follow.
 */
package com.calvoria.home.message.view;

import com.calvoria.zbase.bean.FansAndFollowBean;

import java.util.List;

public interface IHomeAccessView {

    void setHomeAccessList(List<FansAndFollowBean> list);

    void followUserSuccess();
}
