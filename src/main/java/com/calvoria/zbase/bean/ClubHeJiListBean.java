/*
 * Describes one collection: its ID, owning club, name, creation value, activity count, creator,
 * logo and description.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubHeJiListBean {

    public List<Integer> activity_ids; //创建合集时用到此
    public int id;
    public int club_id;
    public String name;
    public int created;
    public int activity_count;
    public int user_id;
    public String logo;
    public String desc;


}
