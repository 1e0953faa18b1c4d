/*
 * Callbacks for a follow or fan list screen: a follow state change at a list position, and a
 * loaded page.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.bean.FansAndFollowBean;

import java.util.List;

public interface IFollowListView {
    void followUserSuccess(int position, int followState);

    void setFansAndFollow(List<FansAndFollowBean> fansAndFollowBean);

}
