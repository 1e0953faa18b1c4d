/*
 * Callbacks for receiving message switch settings and confirming a switch change.
 */
package com.calvoria.home.message.view;

import com.calvoria.zbase.bean.MessageSwitchBean;

import java.util.List;

public interface IMessageSwitchView {

    void getMessageSwitch(List<MessageSwitchBean> list);

    void setMessageSwitchSuccess();
}
