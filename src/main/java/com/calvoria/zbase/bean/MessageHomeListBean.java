/*
 * Holds one row of a message home list. It combines a TUIKit ConversationInfo, an opened flag, a
 * count and group face urls with message fields such as ids, date strings, msg_info and type_info.
 */
package com.calvoria.zbase.bean;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

public class MessageHomeListBean {

    public int msgType;

    public ConversationInfo conversationInfo;
    public boolean opened;
    public int num;
    public String[] v2GroupUsersFace;

    public int user_id;

    public int id;
    public int type;
    public String date;
    public String date_time;
    public String time_text;
    public MessageHomeListMsgBean msg_info;
    public MessageHomeListTitleBean type_info;

    public int is_read;
    public String name;
    public int small_type;
}
