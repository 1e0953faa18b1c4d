/*
 * Callbacks through which RunFriendPresenter hands back a fetched friend page or a failure.
 */
package com.calvoria.home.train.runfirendlist.view;

import com.calvoria.zbase.bean.FriendList;

/**
 * 跑友列表的选项 View 回调接口
 */
public interface IRunFriendView {
    void getRunFriendSucess(FriendList friendList);
    void getRunFriendFail();
}
