/*
 * Groups a list of top entries with a list of MessageHomeListBean rows.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class MessageTypeBean {

    public List<MessageType3TopBean> top;

    public List<MessageHomeListBean> msg_list;
}
