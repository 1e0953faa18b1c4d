/*
 * A single callback that hands a loaded message type object to the view.
 */
package com.calvoria.home.message.view;

import com.calvoria.zbase.bean.MessageTypeBean;

public interface IMessageTypeView {

    void setMessageType(MessageTypeBean messageTypeBean);
}
