/*
 * Event carrying a position, a friend list and the ids of friends who can see it; the lists are
 * stored as given, not copied.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ChoosePositionCourse {
    public int position;
    public List<FriendList.ListBean> friendList;
    public List<Integer> seeFriendList;

    public ChoosePositionCourse(int position, List<FriendList.ListBean> friendList,List<Integer> seeFriendList) {
        this.position = position;
        this.friendList = friendList;
        this.seeFriendList=seeFriendList;
    }
}
