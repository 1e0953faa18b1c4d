/*
 * Callbacks the presenter uses to hand the screen list pages, list failures, and follow results
 * together with the tapped row's position.
 */
package com.calvoria.mine.runfriend.view;

import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.FollowBean;
import com.calvoria.mine.runfriend.model.MyRunFriendBean;

import java.util.List;

public interface IMyRunFriendView {
    void getDataSucess(List<MyRunFriendBean> data);

    void getDataFail();

    void followSucess(FollowBean followBean, int currentPosition);
}
