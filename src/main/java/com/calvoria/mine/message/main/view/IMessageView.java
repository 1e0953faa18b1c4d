/*
 * Callbacks through which MessagePresenter reports to the message screen. There is one success
 * call and one failure call each for loading the private list, deleting a message, loading system
 * notices, clearing notices and reporting a user.
 */
package com.calvoria.mine.message.main.view;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;

import java.util.List;

public interface IMessageView {
    void getPrivateMessageFail();

    void setPrivateMessage(List<PrivateMessage> data);

    void deleteSucess(int position);

    void deleteFail();

    void getSystemFail();

    void getSysetmSucess(List<SystemMessageBean> data);

    void delSystemFail();

    void delSystemSuccess();

    void reportSucess();

    void reportFail();
}
