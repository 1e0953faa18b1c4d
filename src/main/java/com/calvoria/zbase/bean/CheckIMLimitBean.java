package com.calvoria.zbase.bean;

/**
 * black_type explains why messaging is blocked, and msg holds the text shown to the user.
 */
public class CheckIMLimitBean {

    /**
     * msg : 该用户已在你的黑名单中, 无法留言
     * black_type : 1 ==> 该用户已在你的黑名单中 2 ==> 已被对方拉黑 3 ==> 留言10条内被加入黑名单。 4 ==> 留言10条内联系方式拉黑不能发送.
     * data : 1
     */

    public String msg;
    public int black_type;
    public int data;

}
