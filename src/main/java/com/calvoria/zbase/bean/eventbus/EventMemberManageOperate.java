/*
 * Carries one member-management action, where operate selects the action and five constructors
 * fill different subsets of id, userid, name, mMember, oldId and the upper-limit pair. Fields that
 * a constructor skips keep Java defaults (0 or null), so receivers should read only the fields
 * that the matching operate sets.
 */
package com.calvoria.zbase.bean.eventbus;

import com.calvoria.zbase.bean.RunGroupUserBean;

public class EventMemberManageOperate {
    public int operate; //1删除管理 2转让群主 3加入群 4退出群 5移除管理 6编辑名称 7新增分层 8新增分层成员 9删除层 10转让层主 11离开分层 12新增特征 13编辑跑团描述 14.编辑人数限制 15.移除子层主 16.新增子层主 17.邀请乱入
    public int id;
    public int userid;
    public String name;
    public RunGroupUserBean mMember;
    public int oldId;
    public int is_upper_limit;
    public int upper_limit_people;

    public EventMemberManageOperate(int operate, int id) {
        this.operate = operate;
        this.id = id;
    }

    public EventMemberManageOperate(int operate, int id, int userid) {
        this.operate = operate;
        this.id = id;
        this.userid = userid;
    }

    public EventMemberManageOperate(int operate, int id, String name, int userid) {
        this.operate = operate;
        this.id = id;
        this.name = name;
        this.userid = userid;
    }

    /**
     * The only overload that sets oldId and mMember; the member bean is kept by reference.
     */
    public EventMemberManageOperate(int operate, int id, int oldId, int userid, RunGroupUserBean runGroupUserBean) {
        this.operate = operate;
        this.id = id;
        this.oldId = oldId;
        this.userid = userid;
        this.mMember = runGroupUserBean;
    }

    /**
     * The only overload that fills is_upper_limit and upper_limit_people; it leaves userid at 0.
     */
    public EventMemberManageOperate(int operate, int id, String name,int is_upper_limit,int upper_limit_people) {
        this.operate = operate;
        this.id = id;
        this.name = name;
        this.is_upper_limit = is_upper_limit;
        this.upper_limit_people = upper_limit_people;
    }
}
