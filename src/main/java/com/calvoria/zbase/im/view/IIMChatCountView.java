package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.MessageTopBanner;

/**
 * Receives the chat count info.
 */
public interface IIMChatCountView {
    void setChatInfo(MessageTopBanner.ChatInfo chatInfo);
}
