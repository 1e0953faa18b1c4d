/*
 * Callbacks that the private message presenter drives on the main thread: a loaded page or a load
 * failure, and a report success or failure.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage.view;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.zbase.base.BaseFragmentView;

import java.util.List;

public interface IPrivateMessageView extends BaseFragmentView {
    void setPrivateMessage(List<PrivateMessage> list);

    void getPrivateMessageFail();

    void reportSucess();

    void reportFail();
}
