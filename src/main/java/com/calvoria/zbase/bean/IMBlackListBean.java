/*
 * Public-field record of ids, a type int and four Strings, with no methods.
 */
package com.calvoria.zbase.bean;

public class IMBlackListBean {
    public int id;
    public int user_id;
    public int to_user_id;
    public int black_type;
    public String face;
    public String img;
    public String username;
    public String msg;
}
