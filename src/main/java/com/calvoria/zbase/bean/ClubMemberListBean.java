/*
 * Holds one club member row: IDs, the real name, role names, department, header, joined date, and
 * strings used for roles, permissions and invites.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubMemberListBean {

    /**
     * id : 110231
     * user_id : 307029
     * username :
     * group_name : ["云跑跑","动舞摄影动舞摄影动舞摄影"]
     * depart_name :
     * header :
     * created : 2019-01-08
     * group_ids : 1970,1978
     */

    public int id;
    public int user_id;
    public String username; //用户真实姓名
    /**
     * A list of role names. group_ids holds the matching IDs, joined into one string.
     */
    public List<String> group_name;
    public String depart_name;
    public String header;
    public String created;
    /**
     * A comma-separated string. For example, the sample value "1970,1978" splits into two role
     * IDs.
     */
    public String group_ids; //这个是获取角色用的，是其他人选择角色时所需要的参数，group_name可能不够用，需要展示全部的
    public String auth_name; //这个是获取权限用的，是其他人去管理这个人的时候他具有的权限，是一个字符串，通过分割的当前角色的权限
    public String invite_name;//微信昵称

    public ClubMemberListBean() {
    }

    /**
     * Declared after the constructor, but it is still a plain field that stays null until it is
     * set.
     */
    public String phone;//用户手机号
}
