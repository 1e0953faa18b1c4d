/*
 * Data holder for one @-mention message, including the mentioned post, its sender and the users
 * named in it.
 */
package com.calvoria.mine.message.main.ait.model;

import java.util.List;

public class AitMessageBean {
    public int refer_id;//储存@信息ID
    public int dynamic_id;
    public String dynamic_content;//@信息内容
    public String dynamic_img;//@信息封面
    public int from_uid;//@来源id
    public String from_uid_uname;
    public String from_uid_face;
    public int is_read;
    public String from_time;
    public String title;//@类型
    public List<remindBean> remind_user;

    /**
     * Entry of remind_user, giving the id and name of one mentioned user.
     */
    public class remindBean{
        public int uid;
        public String username;
    }
}
