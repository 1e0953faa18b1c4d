package com.calvoria.zbase.bean;

public class MiniClubActiveRankBean {

    /**
     * face : 头像url
     * username : 用户名称
     * rank_count : 值
     * username_mynotes : 用户备注
     * unit : 单位
     */

    public int rank;
    public String face;
    public String username;
    /**
     * rank_count is text, so parse it before comparing values numerically.
     */
    public String rank_count;
    public String username_mynotes;
    public String unit;
    public int user_id;

    public boolean isMine;
}
