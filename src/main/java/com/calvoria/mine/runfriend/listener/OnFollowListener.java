/*
 * Callback receiving a tapped run-friend entry and its list data position.
 */
package com.calvoria.mine.runfriend.listener;

import com.calvoria.mine.runfriend.model.MyRunFriendBean;

public interface OnFollowListener {
    void followListener(MyRunFriendBean data,int position);
}
