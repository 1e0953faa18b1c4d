/*
 * Holds one club entry for a list. It carries the club's basic text, its counts, a status, a tag,
 * and a list of linked activities.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubListBean {

    public int id;
    public String logo;

    /**
     * Belongs to this object only. It starts false and is changed by selection in the interface.
     */
    public boolean checked;//是不是俱乐部首页选择俱乐部，默认是不选中的

    public String name;
    public String user_name;
    public String notice;//俱乐部通知
    public String desc;//俱乐部简介
    public int status;//俱乐部在首页的状态
    public int user_count;//俱乐部用户数
    public int fans_count;//俱乐部关注数
    public int activity_count;//俱乐部动舞数
    public int tag;//俱乐部是不是参与动舞
    public List<MiniClubActiveListBean> activity_info;
    public String created;


}
