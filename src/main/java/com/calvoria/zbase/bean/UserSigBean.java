package com.calvoria.zbase.bean;

/**
 * Pairs a signature string with is_chat. Per its note, is_chat uses 3 and 4 rather than 0 and 1.
 */
public class UserSigBean {
    public String user_sig;
    public int is_chat;// 是否有推送消息 return 3 无 4有
}
